/*
 * Checks start-up behaviour. The app start must create the ad manager and playback channel and set
 * up push with the notification permission state. The splash screen must count sessions, move to
 * the menu after its delay whether consent succeeds or fails, and make the player show the rate
 * prompt once the session count is high enough.
 */
package com.Dravolor.alafasieng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.pm.PackageManager;

import com.onesignal.internal.c_2;

import debugimpl.DebugController;
import debugging.Verbosity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import push.PushSdk;

public class AppStartTest extends AppTest {

    @Test
    public void startCreatesAdManagerAndPlaybackChannel() {
        assertNotNull(AppController.adManager);
        // AppController.adManager must be the very object in AdManager.instance, which AppTest
        // clears after each test.
        assertSame(AdManager.instance, AppController.adManager);
        NotificationChannel channel = app.getSystemService(NotificationManager.class)
                .getNotificationChannel("media_playback_channel");
        assertEquals(app.getString(R.string.notification_channel_name), channel.getName().toString());
        assertEquals(app.getString(R.string.notification_channel_description), channel.getDescription());
        // Running the looper lets the start-up interstitial load finish.
        idle(0);
        assertTrue(AppController.adManager.isAdLoaded());
    }

    @Test
    public void startSetsUpPushAndAsksForNotifications() {
        // The value of PushSdk.instance is read as c_2 to check that start-up gave it the app id
        // from resources and VERBOSE logging on its DebugController.
        c_2 push = (c_2) PushSdk.instance.getValue();
        assertEquals(app.getString(R.string.onesignal_app_id), push.appId);
        assertEquals(Verbosity.VERBOSE, ((DebugController) push.getDebug()).logLevel);
        // The expected value follows whatever permission the runtime reports, so the check holds
        // whether or not it is granted.
        boolean granted = app.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        assertEquals(granted, push.getNotifications().callback.granted);
    }

    @Test
    public void splashCountsSessionsThenOpensMenuAfterConsent() {
        SplashScreen splash = launch(SplashScreen.class);
        // One splash launch leaves the session counter at 2 and the next at 3, so each launch adds
        // one.
        assertEquals(2, app.getSharedPreferences(app.getPackageName() + "PFR", 0).getInt("session", 0));
        // At 1800 ms nothing has started; by 2000 ms the menu has started and the splash is
        // finishing.
        idle(1800);
        assertNull(nextStarted());
        idle(200);
        assertTrue(splash.adLoader.a());
        assertEquals(MenuActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        launch(SplashScreen.class);
        assertEquals(3, app.getSharedPreferences(app.getPackageName() + "PFR", 0).getInt("session", 0));
    }

    @Test
    public void failedConsentIsLoggedAndStillOpensMenu() {
        // Setting failCode and failMessage on U0.r_2 drives the failure path, whose
        // GDPR_DEBUG_CHECK log joins them as "2: no consent", and the menu still opens.
        U0.r_2.failCode = 2;
        U0.r_2.failMessage = "no consent";
        SplashScreen splash = launch(SplashScreen.class);
        idle(3000);
        assertFalse(splash.adLoader.a());
        assertTrue(ShadowLog.getLogsForTag("GDPR_DEBUG_CHECK").get(0).msg.contains("2: no consent"));
        assertEquals(MenuActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void thirdSessionCountedBySplashBringsRatePrompt() {
        // The first splash launch brings the counter to 2 and no dialog appears within 10 s of
        // player time. The second brings it to 3, after which the player shows the dialog with the
        // rate button.
        launch(SplashScreen.class);
        launch(MainActivity.class);
        idle(10000);
        assertNull(ShadowDialog.getLatestDialog());
        launch(SplashScreen.class);
        launch(MainActivity.class);
        idle(10000);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.rate_button).isShown());
    }
}
