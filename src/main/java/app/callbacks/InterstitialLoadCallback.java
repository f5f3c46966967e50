package app.callbacks;

import android.util.Log;

import com.Dravolor.alafasieng.AdManager;

import fullscreen.InterstitialHandle;
import A1.b_2;
import o1.i_2;

/**
 * رد نداء تحميل الإعلان البيني. يحفظ أو يمسح الإعلان حسب نجاح التحميل
 * أو فشله ويكتب رسائل تشخيصية في السجل.
 */
public final class InterstitialLoadCallback extends b_2 {

    public final AdManager manager;

    public InterstitialLoadCallback(AdManager manager) {
        this.manager = manager;
    }

    /**
     * The loaded object must be an InterstitialHandle; anything else fails the cast before the manager is
     * touched.
     */
    @Override
    public final void d(Object ad) {
        InterstitialHandle interstitialAd = (InterstitialHandle) ad;
        manager.interstitialAd = interstitialAd;
        Log.d("AdManager", "Interstitial ad loaded.");
    }

    /**
     * Clears the field so an ad from an earlier load is not kept after a failure.
     */
    @Override
    public final void b(i_2 loadAdError) {
        manager.interstitialAd = null;
        Log.e("AdManager", "Failed to load interstitial ad: " + loadAdError.c);
    }
}
