/*
 * Keeps a single app-open ad with its loading and showing flags. loadAd starts a request and
 * passes this manager to AppOpenAdCallback, which receives the result. The ad's age comes from
 * MyApplication.adLoadTime, not from a field here.
 */
package app.ads;

import android.content.Context;

import app.callbacks.AppOpenAdCallback;

import com.Dravolor.alafasieng.MyApplication;
import com.Dravolor.alafasieng.R;
import com.google.android.gms.ads.appopen.AppOpenAd;

import adrequests.RequestPayload;

import requestconfig.RequestConfig;

/**
 * Holds at most one app-open ad for MyApplication, which shows it when the app returns to the
 * foreground.
 */
public final class AppOpenAdManager {

    public final Object application;
    public Object appOpenAd;
    public boolean isLoading = false;
    public boolean isShowingAd = false;

    public AppOpenAdManager(MyApplication application) {
        this.application = application;
    }

    /**
     * Starts a load unless one is under way or a loaded ad is less than four hours old.
     */
    public final void loadAd(Context context) {
        long age = System.currentTimeMillis() - ((MyApplication) application).adLoadTime;
        // isLoading blocks a second request while one is outstanding. For example, an ad loaded an
        // hour ago gives an age of 3600000, which is below 14400000, so nothing is fetched. A null
        // ad is fetched at any age.
        if (isLoading || (appOpenAd != null && age < 14400000L)) {
            return;
        }
        // Set before the request starts and never cleared in this class, so every later call
        // returns early until the callback resets it.
        isLoading = true;
        AppOpenAd.load(context, context.getString(R.string.app_open_ad_unit_id),
                new RequestPayload(new RequestConfig(2)), new AppOpenAdCallback(this));
    }
}
