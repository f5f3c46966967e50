/*
 * Starts FavoriteActivity's player once it is prepared, starts the music service, shows pause
 * instead of resume, binds the time labels and seek bar, and begins progress updates.
 */
package app.callbacks;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;

import com.Dravolor.alafasieng.FavoriteActivity;
import com.Dravolor.alafasieng.R;

import playback.ProgressRunnable;

/**
 * مستمع جاهزية المشغل. يبدأ التشغيل بعد اكتمال التحضير ويجهز عناصر التحكم.
 */
public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    public final FavoriteActivity activity;

    public PlayerPreparedListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        activity.startMusicService();
        activity.Btnpause.setVisibility(View.VISIBLE);
        activity.Btnresume.setVisibility(View.GONE);
        activity.songCurrentTime = activity.findViewById(R.id.zmnkol);
        activity.songDuration = activity.findViewById(R.id.zmnnakis);
        activity.SBsong = activity.findViewById(R.id.A_E_song);
        // new Handler() binds to the Looper of the thread running onPrepared. The views above are
        // assigned before the mode-9 updater is built and run once here.
        activity.handler = new Handler();

        activity.progressUpdater = new ProgressRunnable(activity, 9);
        activity.progressUpdater.run();
    }
}
