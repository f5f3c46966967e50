/*
 * Runs one ad-show call chosen by mode. The mode decides how target is cast and whether payload is
 * the Activity to show over or the Runnable passed on, so a mode given the wrong objects fails
 * with ClassCastException when run. Modes 8 and 9 hand both the activity and the Runnable to that
 * activity's adManager.showAd.
 */
package ads;

import android.app.Activity;

import app.ads.AppOpenAdManager;

import com.Dravolor.alafasieng.AdManager;
import com.Dravolor.alafasieng.FavoriteActivity;
import com.Dravolor.alafasieng.MainActivity;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an ad on the UI thread. Mode 7 shows AdManager's interstitial over the payload activity,
 * 8 and 9 ask the FavoriteActivity or MainActivity target's ad manager to show one before the
 * payload Runnable, and 10 shows AppOpenAdManager's app-open ad over the payload activity.
 */
public final class AdRunnable implements Runnable {

    public final int mode;
    public final Object target;
    public final Object payload;

    public AdRunnable(Object target, int mode, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 7:
                ((AdManager) target).interstitialAd.show((Activity) payload);
                return;
            case 8: {
                FavoriteActivity activity = (FavoriteActivity) target;
                activity.adManager.showAd(activity, (Runnable) payload);
                return;
            }
            case 9: {
                MainActivity activity = (MainActivity) target;
                activity.adManager.showAd(activity, (Runnable) payload);
                return;
            }
            // Every mode other than 7, 8 and 9 lands here, not only 10. appOpenAd is held as
            // Object and must already hold a loaded AppOpenAd.
            default:
                ((AppOpenAd) ((AppOpenAdManager) target).appOpenAd).show((Activity) payload);
                return;
        }
    }
}
