package app.callbacks;

import android.util.Log;

import com.Dravolor.alafasieng.SplashScreen;
import com.google.android.gms.ads.MobileAds;

import I0.b_2;

/**
 * يسجل خطأ الموافقة إن وُجد، ثم يهيئ الإعلانات مرة واحدة فقط إذا كان طلبها مسموحاً،
 * ويتابع بعدها على خيط الواجهة.
 */
public final class ConsentInfoListener implements consent.OnConsentInfoUpdateSuccessListener {

    public final SplashScreen activity;

    public ConsentInfoListener(SplashScreen activity) {
        this.activity = activity;
    }

    public final void onConsentInfoUpdated(b_2 formError) {
        if (formError != null) {
            Log.w("GDPR_DEBUG_CHECK", formError.a + ": " + formError.b);
        }
        // getAndSet is reached only when the first check passes, so the flag stays false until ads
        // may be initialized; after that, only one callback ever initializes them.
        if (activity.adLoader.a() && !activity.navigated.getAndSet(true)) {
            MobileAds.a(activity, new AdsInitListener(activity));
        }
        activity.runOnUiThread(new SplashTask(activity, 1));
    }
}
