/*
 * Base class for the Robolectric tests. It reports fixed media info to the player, runs the main
 * looper for a given time, launches fully set-up activities, reads the next started intent and
 * seeds favourites. After each test it clears static fields, which can outlive a single test.
 */
package com.Dravolor.alafasieng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part for every test: media the player may play, and the process-wide state that a
 * new test process would not carry over.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void tellHostAboutMedia() {
        // Every data source reports 60000 ms duration and no preparation delay, so players are
        // ready at once; the seek bar max of 60000 and the "01:00" label in the tests depend on
        // this.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void endProcess() {
        // Clears the ad manager, the favourites player, g2.b_2's instance and the forced failure
        // values so that one test's objects or failure settings cannot leak into the next.
        AdManager.instance = null;
        FavoriteActivity.mediaPlayer = null;
        g2.b_2.instance = null;
        U0.r_2.failMessage = null;
        fullscreen.InterstitialHandle.loadError = null;
    }

    protected static void idle(long millis) {
        // Advances the fake clock by millis and runs every task that is due; idle(0) runs only the
        // tasks already due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        // setup() takes the activity through create, start and resume; the idle afterwards runs
        // work posted during start-up.
        T activity = Robolectric.buildActivity(type).setup().get();
        idle(0);
        return activity;
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Saves these songs as favourites through the app's own table. */
    protected static void saveFavorites(int... ids) {
        // A created MenuActivity serves as the BaseActivity the table needs; each id is stored as
        // a MusicObject with only musicId set.
        TableControllerMusic table = new TableControllerMusic(Robolectric.buildActivity(MenuActivity.class).create().get());
        for (int id : ids) {
            MusicObject music = new MusicObject();
            music.musicId = id;
            table.addFavorite(music);
        }
    }
}
