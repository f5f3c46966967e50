/*
 * Reacts to a fullscreen ad's lifecycle for either an interstitial (mode 0) or an app-open ad
 * (other modes). e() marks the ad as showing. a() on dismissal and c() on a failed show both drop
 * the spent ad, start loading the next one and clear the showing flag. For interstitials the
 * payload Runnable then runs, so the caller's pending action continues whether or not the ad was
 * seen; for app-open ads the payload Activity is passed to loadAd.
 */
package app.callbacks;

import android.app.Activity;
import android.util.Log;

import com.Dravolor.alafasieng.AdManager;

import app.ads.AppOpenAdManager;
import O1.n_2;
import o1.p_2;

/**
 * Fullscreen ad callback for both ad kinds: mode 0 drives an {@link AdManager} interstitial and
 * runs the given {@link Runnable} when it closes; any other mode drives an
 * {@link AppOpenAdManager} and reloads it for the given activity.
 */
public final class AdFullScreenCallback extends p_2 {

    public final int mode;
    public final Object target;
    public final Object payload;

    public AdFullScreenCallback(Object target, int mode, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Clearing interstitialAd before loadAd leaves no spent ad to show again. The flag is cleared
     * under the manager's monitor, matching the synchronized write in e(), before the continuation
     * runs.
     */
    @Override
    public final void a() {
        switch (mode) {
            case 0: {
                AdManager adManager = (AdManager) target;
                adManager.interstitialAd = null;
                adManager.loadAd();
                synchronized (adManager) { adManager.interstitialShowing = false; }
                ((Runnable) payload).run();
                Log.d("AdManager", "Interstitial ad dismissed.");
                break;
            }
            default: {
                AppOpenAdManager appOpenAdManager = (AppOpenAdManager) target;
                appOpenAdManager.appOpenAd = null;
                appOpenAdManager.isShowingAd = false;
                appOpenAdManager.loadAd((Activity) payload);
                Log.d("AppOpenAdManager", "App open ad dismissed.");
                break;
            }
        }
    }

    /**
     * Does the same cleanup as a(), so a failed show still frees the showing flag and continues
     * the caller's action; only the log level and the message, built from the error's c field,
     * differ.
     */
    @Override
    public final void c(n_2 adError) {
        switch (mode) {
            case 0: {
                AdManager adManager = (AdManager) target;
                adManager.interstitialAd = null;
                adManager.loadAd();
                synchronized (adManager) { adManager.interstitialShowing = false; }
                ((Runnable) payload).run();
                Log.e("AdManager", "Failed to show interstitial ad: " + adError.c);
                break;
            }
            default: {
                AppOpenAdManager appOpenAdManager = (AppOpenAdManager) target;
                appOpenAdManager.appOpenAd = null;
                appOpenAdManager.isShowingAd = false;
                appOpenAdManager.loadAd((Activity) payload);
                Log.e("AppOpenAdManager", "Failed to show app open ad: " + adError.c);
                break;
            }
        }
    }

    @Override
    public final void e() {
        // interstitialShowing and isShowingAd stay true from here until a() or c() resets them.
        switch (mode) {
            case 0: {
                AdManager adManager = (AdManager) target;
                synchronized (adManager) { adManager.interstitialShowing = true; }
                Log.d("AdManager", "Interstitial ad showed.");
                break;
            }
            default: {
                ((AppOpenAdManager) target).isShowingAd = true;
                Log.d("AppOpenAdManager", "App open ad showed.");
                break;
            }
        }
    }
}
