/*
 * Leaves MenuActivity for another screen, chosen by action code. Action 0 counts the rows in the
 * musics table of musicTable's database. It opens FavoriteActivity when there is at least one row;
 * otherwise it shows the no_fav toast and opens MainActivity. Any other action opens MainActivity
 * directly. Each path starts the next screen before finishing MenuActivity. In landscape, the new
 * activity is started with NEW_TASK and CLEAR_TASK, so it replaces the existing task.
 */
package app.callbacks;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.Dravolor.alafasieng.FavoriteActivity;
import com.Dravolor.alafasieng.MainActivity;
import com.Dravolor.alafasieng.MenuActivity;
import com.Dravolor.alafasieng.R;

public final class MenuTask implements Runnable {

    public final int action;

    public final MenuActivity activity;

    public MenuTask(MenuActivity menuActivity, int action) {
        this.action = action;
        this.activity = menuActivity;
    }

    @Override
    public final void run() {
        MenuActivity menuActivity = this.activity;
        switch (this.action) {
            case 0:
                SQLiteDatabase writableDatabase = menuActivity.musicTable.getWritableDatabase();
                // Every row of musics is counted, and the cursor and database are closed before
                // navigating.
                Cursor cursor = writableDatabase.rawQuery("SELECT * FROM musics", null);
                // getCount() is read before close(), since the cursor cannot be used after it is
                // closed. Only the count matters, so an empty table takes the MainActivity path.
                int count = cursor.getCount();
                cursor.close();
                writableDatabase.close();
                if (count == 0) {
                    menuActivity.showToast(menuActivity.getString(R.string.no_fav));
                    Intent intent = new Intent(menuActivity, MainActivity.class);
                    if (menuActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        // In landscape, CLEAR_TASK with NEW_TASK removes the task's existing
                        // activities before MainActivity starts; in portrait the default flags
                        // keep them.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                    menuActivity.startActivity(intent);
                    menuActivity.finish();
                    return;
                }
                Intent intent2 = new Intent(menuActivity, FavoriteActivity.class);
                if (menuActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                menuActivity.startActivity(intent2);
                menuActivity.finish();
                return;
            default:
                // Any action other than 0 ends up here, with the same orientation rule as the
                // other paths.
                Intent intent3 = new Intent(menuActivity, MainActivity.class);
                if (menuActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                menuActivity.startActivity(intent3);
                menuActivity.finish();
                return;
        }
    }
}
