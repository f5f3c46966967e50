/*
 * Robolectric tests that press MenuActivity's buttons and check what follows: the shared
 * AppController.adManager interstitial before the music screen, the favourites route, links that
 * need a network, the store or web fallback for rating, and the back dialog. Each test launches a
 * fresh menu and reads the started intents in order.
 */
package com.Dravolor.alafasieng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MenuActivityTest extends AppTest {

    /**
     * Both addresses carry the fixed id com.Dravolor.alafasieng, so they match only while the app
     * keeps that package name.
     */
    private static final String MARKET = "market://details?id=com.Dravolor.alafasieng";
    private static final String WEB = "http://play.google.com/store/apps/details?id=com.Dravolor.alafasieng";

    @Test
    public void musicPlayerShowsLoadedAdFirst() {
        MenuActivity menu = launch(MenuActivity.class);
        // The ad is loaded at launch; the click shows it and clears interstitialAd, starts
        // MainActivity and finishes the menu, and idle(0) lets a new ad load.
        assertTrue(AppController.adManager.isAdLoaded());
        menu.findViewById(R.id.btnMusic).performClick();
        assertNull(AppController.adManager.interstitialAd);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(menu.isFinishing());
        idle(0);
        assertTrue(AppController.adManager.isAdLoaded());
    }

    @Test
    public void favouritesOpenOnlyWhenOneIsSaved() {
        MenuActivity menu = launch(MenuActivity.class);
        // With no favourite saved the button toasts no_fav and opens MainActivity instead; after
        // saveFavorites(2) it opens FavoriteActivity.
        menu.findViewById(R.id.btnFavorite).performClick();
        assertEquals(app.getString(R.string.no_fav), ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(menu.isFinishing());

        saveFavorites(2);
        launch(MenuActivity.class).findViewById(R.id.btnFavorite).performClick();
        assertEquals(FavoriteActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void linksNeedANetwork() {
        MenuActivity menu = launch(MenuActivity.class);
        menu.findViewById(R.id.btnApps).performClick();
        assertEquals(Uri.parse(app.getString(R.string.google)), nextStarted().getData());
        menu.findViewById(R.id.btnPrivacy).performClick();
        assertEquals(Uri.parse(app.getString(R.string.google2)), nextStarted().getData());

        // A null active network makes both links fail with Err_Connect and start nothing; the
        // toast reset between them keeps the second check from passing on the first toast.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        menu.findViewById(R.id.btnApps).performClick();
        assertEquals(app.getString(R.string.Err_Connect), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        menu.findViewById(R.id.btnPrivacy).performClick();
        assertEquals(app.getString(R.string.Err_Connect), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void rateOpensStoreAppOrElseWebListing() {
        MenuActivity menu = launch(MenuActivity.class);
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException; with only WEB handled the rate button falls back to the web
        // listing, and once MARKET is handled it uses the store address.
        shadowOf(app).checkActivities(true);
        handle(WEB);
        menu.findViewById(R.id.btnRateApp).performClick();
        assertEquals(WEB, nextStarted().getDataString());
        handle(MARKET);
        menu.findViewById(R.id.btnRateApp).performClick();
        assertEquals(MARKET, nextStarted().getDataString());
    }

    @Test
    public void backDialogRatesSharesAndCloses() {
        MenuActivity menu = launch(MenuActivity.class);
        menu.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.rate).performClick();
        assertEquals(MARKET, nextStarted().getDataString());
        // Share also starts an intent with the store address and closes the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.share).performClick();
        assertEquals(MARKET, nextStarted().getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        menu.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.out).performClick();
        assertTrue(menu.isFinishing());
    }

    /**
     * Registers a made-up activity that answers ACTION_VIEW for this address.
     */
    private void handle(String uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "Store";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }
}
