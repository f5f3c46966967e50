/*
 * Moves playback to the next song when a MediaPlayer finishes, reaching the owning activity
 * through the stored ProgressRunnable: mode 0 calls FavoriteActivity.playNext, and any other mode
 * calls MainActivity.playNextSong.
 */
package app.callbacks;

import android.media.MediaPlayer;

import com.Dravolor.alafasieng.FavoriteActivity;
import com.Dravolor.alafasieng.MainActivity;

import playback.ProgressRunnable;

/**
 * مستمع اكتمال التشغيل. يسلّم المشغل المنتهي للنشاط المالك لمهمة التحديث.
 */
public final class PlaybackCompletionListener  implements MediaPlayer.OnCompletionListener  {

	public final int mode;
	public final Runnable runnable;

	public PlaybackCompletionListener(Runnable runnable, int mode) {
		this.mode = mode;
		this.runnable = runnable;
	}

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (mode) {
			case 0: {
				// The stored runnable must be a ProgressRunnable whose owner matches the mode's
				// activity type; otherwise a ClassCastException is thrown.
				ProgressRunnable runnable = (ProgressRunnable) this.runnable;
				FavoriteActivity activity = (FavoriteActivity) runnable.owner;
				activity.playNext(mediaPlayer);
				break;
			}
			default: {
				ProgressRunnable runnable = (ProgressRunnable) this.runnable;
				MainActivity activity = (MainActivity) runnable.owner;
				activity.playNextSong(mediaPlayer);
				break;
			}
		}
    }
}
