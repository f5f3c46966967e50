/*
 * Robolectric tests of the ad flow. They check that counted actions show an interstitial on the
 * third one, that with failing loads the counter keeps wrapping until a network callback brings an
 * ad, that the app-open ad is loaded on one return to a player and shown on a later one, and that
 * the dialog tasks show the ad before their action. Shows are counted from the log lines the ad
 * code writes, so those exact messages are part of what is tested.
 */
package com.Dravolor.alafasieng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;

import app.callbacks.DialogActionRunnable;
import app.callbacks.DialogTask;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

public class AdsTest extends AppTest {

    private static long shown(String tag, String message) {
        // ShadowLog keeps every entry for the whole test, so the count is cumulative within a
        // test.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(message)).count();
    }

    private static long interstitialsShown() {
        return shown("AdManager", "Interstitial ad showed.");
    }

    @Test
    public void thirdCountedActionShowsInterstitialThenContinues() {
        MainActivity main = launch(MainActivity.class);
        // Keep the ad loaded at launch so the test can prove that a new one replaces it after the
        // show.
        Object loaded = AppController.adManager.interstitialAd;
        assertNotNull(loaded);
        main.findViewById(R.id.main_pf).performClick();
        main.findViewById(R.id.main_pp).performClick();
        // Two counted clicks show nothing; the third shows the interstitial and resets adCounter
        // to 0.
        assertEquals(0, interstitialsShown());
        main.findViewById(R.id.main_pf).performClick();
        assertEquals(1, interstitialsShown());
        assertEquals(0, main.adCounter);
        idle(0);
        // Once the looper has run, a different, loaded interstitial must have replaced the one
        // just shown.
        assertNotSame(loaded, AppController.adManager.interstitialAd);
        assertTrue(AppController.adManager.isAdLoaded());
    }

    @Test
    public void withNoAdTheCountRestartsUntilANetworkLoadsOne() {
        // Makes every interstitial load fail until this is reset to null.
        fullscreen.InterstitialHandle.loadError = "no fill";
        FavoriteActivity favorites = launchFavorites();
        for (int i = 0; i < 3; i++) {
            favorites.findViewById(R.id.btnNext).performClick();
        }
        idle(0);
        assertFalse(AppController.adManager.isAdLoaded());
        for (int i = 0; i < 3; i++) {
            favorites.findViewById(R.id.btnNext).performClick();
        }
        // Even with no ad loaded, the counter wraps back to 0 after the second round, and only one
        // show is logged across both rounds.
        assertEquals(0, favorites.adCounter);
        assertEquals(1, interstitialsShown());

        fullscreen.InterstitialHandle.loadError = null;
        for (ConnectivityManager.NetworkCallback callback :
                shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks()) {
            callback.onAvailable(null);
        }
        idle(0);
        assertTrue(AppController.adManager.isAdLoaded());
    }

    @Test
    public void returningToAPlayerLoadsThenShowsAppOpenAd() {
        MyApplication process = null;
        // Finds MyApplication among the application's registered lifecycle callbacks by
        // reflection, because its appOpenAdHelper is reached only through it; the last match wins.
        for (Object callback : (List<?>) ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks")) {
            process = callback instanceof MyApplication ? (MyApplication) callback : process;
        }
        ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();
        returnTo(menu);
        // Returning to the menu screen leaves no app-open ad loaded.
        assertNull(process.appOpenAdHelper.appOpenAd);
        ActivityController<MainActivity> player = Robolectric.buildActivity(MainActivity.class).setup();
        menu.pause().stop().destroy();
        returnTo(player);
        Object first = process.appOpenAdHelper.appOpenAd;
        // Returning to a player screen loads an app-open ad.
        assertNotNull(first);
        // While an interstitial is flagged as showing, a return neither shows nor replaces the
        // held app-open ad.
        AppController.adManager.interstitialShowing = true;
        returnTo(player);
        assertSame(first, process.appOpenAdHelper.appOpenAd);
        AppController.adManager.interstitialShowing = false;

        returnTo(player);
        // A normal return shows the ad once, clears isShowingAd, and loads a new ad in its place.
        assertEquals(1, shown("AppOpenAdManager", "App open ad showed."));
        assertFalse(process.appOpenAdHelper.isShowingAd);
        Object second = process.appOpenAdHelper.appOpenAd;
        assertNotSame(first, second);

        // Moving adLoadTime back by the four-hour span makes the held ad stale, so the next return
        // replaces it without showing it; the show count stays at 1.
        process.adLoadTime -= 14400000L;
        returnTo(player);
        assertEquals(1, shown("AppOpenAdManager", "App open ad showed."));
        assertNotSame(second, process.appOpenAdHelper.appOpenAd);
    }

    private static void returnTo(ActivityController<? extends Activity> screen) {
        // Simulates one trip to the background and back, running queued work before and after so
        // that lifecycle-triggered loads and shows have finished before asserting.
        idle(0);
        screen.pause().stop();
        screen.restart().resume();
        idle(0);
    }

    @Test
    public void musicDialogTaskShowsAdThenRunsAction() {
        MainActivity main = launch(MainActivity.class);
        boolean[] ran = new boolean[1];
        Dialog dialog = shownDialog(main);
        // With adCounter at 2, the task's action counts as the third, which shows the ad;
        // afterwards the action has run, the dialog is closed and the counter is 0.
        main.adCounter = 2;
        new DialogTask(main, dialog, () -> ran[0] = true, 0).run();
        assertEquals(1, interstitialsShown());
        assertTrue(ran[0] && !dialog.isShowing() && main.adCounter == 0);

        main.finish();
        ran[0] = false;
        dialog = shownDialog(main);
        // After finish(), the same task skips the action and the dialog does not stay open.
        new DialogTask(main, dialog, () -> ran[0] = true, 0).run();
        assertFalse(ran[0] || dialog.isShowing());
    }

    @Test
    public void favoritesDialogActionShowsAdThenRunsAction() {
        FavoriteActivity favorites = launchFavorites();
        boolean[] ran = new boolean[1];
        Dialog dialog = shownDialog(favorites);
        // Same check as the MainActivity test above, using DialogActionRunnable on the favourites
        // screen.
        favorites.adCounter = 2;
        new DialogActionRunnable(favorites, dialog, () -> ran[0] = true, 0).run();
        assertEquals(1, interstitialsShown());
        assertTrue(ran[0] && !dialog.isShowing() && favorites.adCounter == 0);

        favorites.finish();
        ran[0] = false;
        dialog = shownDialog(favorites);
        new DialogActionRunnable(favorites, dialog, () -> ran[0] = true, 0).run();
        assertFalse(ran[0] || dialog.isShowing());
    }

    private static Dialog shownDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.show();
        return dialog;
    }

    private static FavoriteActivity launchFavorites() {
        // Saves two favourites so that Next has songs to move between.
        saveFavorites(1, 3);
        return launch(FavoriteActivity.class);
    }
}
