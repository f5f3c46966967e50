/*
 * Seeks FavoriteActivity's shared player to the seek bar position when the user drags the bar.
 */
package app.callbacks;

import android.widget.SeekBar;

import com.Dravolor.alafasieng.FavoriteActivity;

/**
 * مستمع تغيير موضع شريط التقدم. يسمح بالتنقل داخل الأغنية.
 */
    public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // fromUser is false for progress set in code, so only moves made by the user seek, and
            // nothing happens while no player exists.
            if (FavoriteActivity.mediaPlayer != null && fromUser) {
                FavoriteActivity.mediaPlayer.seekTo(progress);
            }
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
