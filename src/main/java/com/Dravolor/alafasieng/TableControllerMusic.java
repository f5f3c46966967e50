/*
 * Stores favourite track ids in the musics table of the MusicDatabase SQLite file, version 1,
 * through the DatabaseHandler base. Callers check membership with isFavorite, add or remove an id,
 * and read all stored ids back as a sorted list.
 */
package com.Dravolor.alafasieng;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;

import helpers.SqlHelper;

public class TableControllerMusic extends DatabaseHandler {

    public TableControllerMusic(BaseActivity activity) {
        super(activity, "MusicDatabase", null, 1);
    }

    public final boolean isFavorite(int musicId) {
        SQLiteDatabase db = this.getWritableDatabase();

        String selectQuery = "SELECT * FROM " +
                " " + "musics" + " " +
                " WHERE " + "musicID" + " =" + musicId;

        // The WHERE clause is built by concatenating the id, e.g. 7 gives "... WHERE musicID =7";
        // any matching row, duplicates included, yields true.
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    public final boolean addFavorite(MusicObject music) {
        boolean createSuccessful = false;
        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();

            values.put("musicID", music.musicId);

            // insert returns the new row id or -1 on error, so only a positive id counts as
            // success.
            createSuccessful = db.insert("musics", null, values) > 0;
        } finally {
            // Closed in finally so the connection is released even when insert throws.
            if (db != null && db.isOpen()) {
                db.close();
            }
        }

        return createSuccessful;

    }

    public final boolean deleteFavorite(int musicId) {
        boolean result;

        String query = SqlHelper.condition("musicID =" + "'", musicId, "'");
        SQLiteDatabase db = this.getWritableDatabase();

        // True when delete reports at least one removed row, false when nothing matched.
        result = db.delete("musics", query, null) > 0;

        db.close();

        return result;
    }

    public final ArrayList getMusicIds() {
        ArrayList<Integer> musicList = new ArrayList<>();

        String selectQuery = "SELECT  * FROM " + "musics";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                // Reads the column at index 1, the second column, and re-sorts after each add, so
                // the returned list is ascending; an empty table gives an empty list.
                musicList.add(cursor.getInt(1));
                Collections.sort(musicList);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return musicList;
    }
}
