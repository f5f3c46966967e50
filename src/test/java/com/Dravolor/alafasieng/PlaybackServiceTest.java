/*
 * Robolectric tests of the notification ExampleService shows when a screen starts it.
 * foregroundNotification takes the service intent the screen sent, runs it through a real service
 * instance so it posts its foreground notification, and checks the settings both screens share;
 * each test then checks the title, the screen the notification opens, and that leaving the screen
 * stops the service.
 */
package com.Dravolor.alafasieng;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PlaybackServiceTest extends AppTest {

    private Notification foregroundNotification(String source) {
        // Consumes the next started service intent, so the screen must already have started the
        // service.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(source, start.getStringExtra("EXTRA_SOURCE"));
        // startCommand with flags 0 and start id 1 runs onStartCommand, which posts the foreground
        // notification read below.
        ExampleService service = Robolectric.buildService(ExampleService.class, start).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("media_playback_channel", notification.getChannelId());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertNull(notification.sound);
        assertArrayEquals(new long[] {0}, notification.vibrate);
        return notification;
    }

    private static void assertOpens(Class<? extends Activity> screen, Notification notification) {
        // The notification's content PendingIntent must target the given screen class.
        assertEquals(screen.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    private void assertServiceStopped() {
        assertEquals(ExampleService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void musicScreenPlaysInForegroundUntilStopped() {
        MainActivity main = launch(MainActivity.class);
        Notification notification = foregroundNotification("MAIN");
        assertEquals(app.getString(R.string.browse_content), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertOpens(MainActivity.class, notification);
        main.findViewById(R.id.btnStop).performClick();
        assertServiceStopped();
    }

    @Test
    public void favouritesScreenPlaysInForegroundUntilLeft() {
        saveFavorites(4);
        ActivityController<FavoriteActivity> screen = Robolectric.buildActivity(FavoriteActivity.class).setup();
        // idle(0) runs posted work so the favourites screen has started the service before it is
        // read.
        idle(0);
        Notification notification = foregroundNotification("FAVORITE");
        assertEquals(app.getString(R.string.browse_favorites), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertOpens(FavoriteActivity.class, notification);
        // Tearing the favourites screen down stops the service, while the music screen stops it
        // through btnStop.
        screen.pause().stop().destroy();
        assertServiceStopped();
    }
}
