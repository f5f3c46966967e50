/*
 * A progress tick for the two player screens that schedules itself again. Each run copies the
 * player's duration and position to the owner's seek bar and time labels, attaches new seek and
 * completion listeners, then posts itself on the owner's handler for 1000 ms later, so the loop
 * lasts as long as a player exists. FavoriteActivity keeps its player in a static field and
 * MainActivity in an instance field; any mode other than 9 takes the MainActivity branch.
 */
package playback;

import android.media.MediaPlayer;

import app.callbacks.PlaybackCompletionListener;
import app.callbacks.SeekBarChangeListener;
import app.callbacks.SeekBarListener;

import com.Dravolor.alafasieng.FavoriteActivity;
import com.Dravolor.alafasieng.MainActivity;

/**
 * Shows the player's progress on the owner's seek bar and time views once a second. Mode 9 is
 * for FavoriteActivity, mode 10 for MainActivity.
 */
public final class ProgressRunnable implements Runnable {

    public final int mode;
    public final Object owner;

    public ProgressRunnable(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 9: {
                FavoriteActivity activity = (FavoriteActivity) owner;
                MediaPlayer player = FavoriteActivity.mediaPlayer;
                // Returning without reposting ends the loop; only a later post of this runnable
                // starts it again.
                if (player == null) {
                    return;
                }
                // Max is set before progress because a SeekBar clamps progress to its current max.
                // For a 60000 ms track two seconds in, max becomes 60000 and progress about 2000.
                activity.SBsong.setMax(player.getDuration());
                activity.SBsong.setProgress(player.getCurrentPosition());
                activity.songCurrentTime.setText(FavoriteActivity.convertFormat(activity, player.getCurrentPosition()));
                activity.songDuration.setText(FavoriteActivity.convertFormat(activity, player.getDuration()));
                activity.SBsong.setOnSeekBarChangeListener(new SeekBarChangeListener());
                // The completion listener gets this runnable and 0 here, or 1 in the MainActivity
                // branch; both listeners are replaced on every tick.
                player.setOnCompletionListener(new PlaybackCompletionListener(this, 0));
                activity.handler.postDelayed(this, 1000);
                return;
            }
            default: {
                MainActivity activity = (MainActivity) owner;
                MediaPlayer player = activity.mediaPlayer;
                if (player == null) {
                    return;
                }
                activity.seekBar.setMax(player.getDuration());
                activity.seekBar.setProgress(player.getCurrentPosition());
                activity.elapsedTimeView.setText(MainActivity.formatTime(activity, player.getCurrentPosition()));
                activity.totalTimeView.setText(MainActivity.formatTime(activity, player.getDuration()));
                activity.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
                player.setOnCompletionListener(new PlaybackCompletionListener(this, 1));
                activity.handler.postDelayed(this, 1000);
                return;
            }
        }
    }
}
