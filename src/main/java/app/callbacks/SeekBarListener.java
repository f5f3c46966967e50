/*
 * Connects a SeekBar to MainActivity's MediaPlayer: when the user drags the bar, the new progress
 * value goes to seekTo. The bar's progress must therefore use the player's position units,
 * milliseconds.
 */
package app.callbacks;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import playback.ProgressRunnable;

import com.Dravolor.alafasieng.MainActivity;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final ProgressRunnable progressRunnable;

    public SeekBarListener(ProgressRunnable progressRunnable) {
        this.progressRunnable = progressRunnable;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // owner must be a MainActivity or the cast throws.
        MediaPlayer mediaPlayer = ((MainActivity) this.progressRunnable.owner).mediaPlayer;
        // Progress set from code (fromUser false) is ignored, so updating the bar during playback
        // does not seek. With no player there is nothing to seek.
        if (mediaPlayer == null || !fromUser) {
            return;
        }
        mediaPlayer.seekTo(progress);
    }

    /**
     * Touch start and stop need no handling, because seeking already happens on each progress
     * change.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
