/*
 * Switches playback to the song at index when a list row is clicked. onClick stops and releases
 * any existing player, creates a fresh MediaPlayer, records index as the current song and passes
 * it to the activity's loadSong. It then repaints the row backgrounds and sets the title text.
 * Mode 0 works on FavoriteActivity's static mediaPlayer and SongName, and any other mode on
 * MainActivity's mediaPlayer and songTitles. Each branch ends by asking the activity for an ad.
 */
package app.callbacks;

import android.content.ContentValues;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.Dravolor.alafasieng.FavoriteActivity;
import com.Dravolor.alafasieng.MainActivity;
import com.Dravolor.alafasieng.R;

/**
 * Song-list click listener shared by FavoriteActivity (mode 0) and MainActivity (any other
 * mode): releases the current player, starts the chosen song, highlights its row and shows
 * its title.
 */
public final class SongSelectClickListener implements View.OnClickListener {

    private static final int MODE_FAVORITE = 0;

    public final int mode;
    public final AppCompatActivity activity;
    public final View[] views;
    /**
     * Song index of the clicked row; it must be at least 1, because views[index - 1] is read first
     * and index 0 would throw ArrayIndexOutOfBoundsException.
     */
    public final int index;

    public SongSelectClickListener(AppCompatActivity activity, View[] views, int index, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.views = views;
        this.index = index;
    }

    @Override
    public final void onClick(View currentView) {
        switch (mode) {
            case MODE_FAVORITE: {
                FavoriteActivity favoriteActivity = (FavoriteActivity) activity;
                View previousView = views[index - 1];
                MediaPlayer player = FavoriteActivity.mediaPlayer;
                // Stop, reset and release free the old player before the reference is overwritten
                // below, so the replaced player is not left holding its resources.
                if (player != null) {
                    player.stop();
                    FavoriteActivity.mediaPlayer.reset();
                    FavoriteActivity.mediaPlayer.release();
                    FavoriteActivity.mediaPlayer = null;
                }
                FavoriteActivity.mediaPlayer = new MediaPlayer();
                favoriteActivity.currentSongId = index;
                // The same index drives currentSongId, loadSong and the title lookup; e.g. index
                // 3 means loadSong(3) and SongName[3].
                favoriteActivity.loadSong(index);
                // Backgrounds are reset first, so the two setBackgroundResource calls below are
                // the last to change these views.
                favoriteActivity.resetSongBackgrounds();
                if (currentView != null) {
                    currentView.setBackgroundResource(R.drawable.background_play);
                } else {
                    Log.e(ContentValues.TAG, "First view is null");
                }
                // The view at views[index - 1] gets the play drawable while the clicked view gets
                // background_play; a null entry is only logged.
                if (previousView != null) {
                    previousView.setBackgroundResource(R.drawable.play);
                } else {
                    Log.e(ContentValues.TAG, "Second view is null");
                }
                TextView titleText = favoriteActivity.SongTitle;
                String[] songNames;
                int current;
                // Reads currentSongId back after loadSong and checks it against the array; e.g.
                // with 10 names, ids 0 to 9 set the title while 10 or -1 only log.
                if (titleText != null && (songNames = favoriteActivity.SongName) != null
                        && (current = favoriteActivity.currentSongId) >= 0 && current < songNames.length) {
                    titleText.setText(songNames[current]);
                } else {
                    Log.e(ContentValues.TAG, "Title song or SongName array is null or invalid index");
                }
                favoriteActivity.showAdIfReady();
                break;
            }
            default: {
                // Mirrors mode 0 step for step against MainActivity's mediaPlayer, currentSong,
                // titleView and songTitles, and finishes with showAdIfNeeded.
                MainActivity mainActivity = (MainActivity) activity;
                View previousView = views[index - 1];
                MediaPlayer player = mainActivity.mediaPlayer;
                if (player != null) {
                    player.stop();
                    mainActivity.mediaPlayer.reset();
                    mainActivity.mediaPlayer.release();
                    mainActivity.mediaPlayer = null;
                }
                mainActivity.mediaPlayer = new MediaPlayer();
                mainActivity.currentSong = index;
                mainActivity.loadSong(index);
                mainActivity.resetSongBackgrounds();
                if (currentView != null) {
                    currentView.setBackgroundResource(R.drawable.background_play);
                } else {
                    Log.e(ContentValues.TAG, "First view is null");
                }
                if (previousView != null) {
                    previousView.setBackgroundResource(R.drawable.play);
                } else {
                    Log.e(ContentValues.TAG, "Second view is null");
                }
                TextView titleText = mainActivity.titleView;
                String[] songNames;
                int current;
                if (titleText != null && (songNames = mainActivity.songTitles) != null
                        && (current = mainActivity.currentSong) >= 0 && current < songNames.length) {
                    titleText.setText(songNames[current]);
                } else {
                    Log.e(ContentValues.TAG, "Title song or SongName array is null or invalid index");
                }
                mainActivity.showAdIfNeeded();
                break;
            }
        }
    }
}
