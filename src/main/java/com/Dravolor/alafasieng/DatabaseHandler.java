/*
 * SQLite helper whose schema is a single table, musics, pairing an autoincrement id with a
 * musicID. Any version upgrade drops the table and rebuilds it, so stored rows are lost.
 */
package com.Dravolor.alafasieng;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHandler extends SQLiteOpenHelper {
    public DatabaseHandler(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT stops ids of deleted rows from being reused.
        db.execSQL("CREATE TABLE musics (id INTEGER PRIMARY KEY AUTOINCREMENT, musicID INTEGER)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS musics");
        onCreate(db);
    }
}
