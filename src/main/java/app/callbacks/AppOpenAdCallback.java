/*
 * Receives the two outcomes of an app open ad load and writes them into the shared
 * AppOpenAdManager. b() handles a failed load and d() a successful one.
 */
package app.callbacks;

import android.util.Log;

import app.ads.AppOpenAdManager;

import com.Dravolor.alafasieng.MyApplication;
import com.google.android.gms.internal.ads.o6;

public final class AppOpenAdCallback extends A1.b_2 {

    public final AppOpenAdManager manager;

    public AppOpenAdCallback(AppOpenAdManager appOpenAdManager) {
        this.manager = appOpenAdManager;
    }

    @Override
    public final void b(o1.i_2 loadAdError) {
        // The flag is cleared on both outcomes, so the manager stops reporting a load in progress
        // whether the load failed or succeeded.
        manager.isLoading = false;
        Log.e("AppOpenAdManager", "Failed to load app open ad: " + loadAdError.c);
    }

    @Override
    public final void d(Object obj) {
        // The cast throws ClassCastException if the loaded object is not an o6.
        // manager.application must likewise be a MyApplication, or recording adLoadTime throws.
        o6 loadedAd = (o6) obj;
        manager.appOpenAd = loadedAd;
        manager.isLoading = false;
        ((MyApplication) manager.application).adLoadTime = System.currentTimeMillis();
        Log.d("AppOpenAdManager", "App open ad loaded.");
    }
}
