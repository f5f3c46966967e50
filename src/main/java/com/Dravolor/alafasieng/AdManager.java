/*
 * Holds one app-wide interstitial ad manager. Construction starts MobileAds, requests the first
 * interstitial, and registers a network callback that receives this manager. loadAd passes the
 * request result to InterstitialLoadCallback, and isAdLoaded only checks whether interstitialAd is
 * set. showAd shows the ad with a completion callback when one is present, and otherwise just
 * schedules the caller's follow-up.
 */
package com.Dravolor.alafasieng;

import fullscreen.InterstitialHandle;

import connectivity.NetworkStateCallback;

import ads.AdRunnable;
import app.callbacks.AdFullScreenCallback;
import app.callbacks.InitCompleteListener;
import app.callbacks.InterstitialLoadCallback;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.pa;

import requestconfig.RequestConfig;

import adrequests.RequestPayload;

import remote.ContentCallbackWrapper;
import remote.RemoteAdService;

import logging.AdLog;

public class AdManager {
    /**
     * Created once by getInstance; the static synchronized method keeps concurrent first calls
     * from building two managers.
     */
    public static AdManager instance;
    public final Context context;
    public InterstitialHandle interstitialAd;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean interstitialShowing = false;

    public static synchronized AdManager getInstance(AppController appController) {
        if (instance == null) {
            instance = new AdManager(appController);
        }
        return instance;
    }

    public AdManager(AppController application) {
        // Keeps the application context, so the singleton holds no Activity.
        this.context = application.getApplicationContext();
        MobileAds.a(context, new InitCompleteListener());

        // The first load is requested before the network callback is registered.
        loadAd();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest networkRequest = new NetworkRequest.Builder().build();

        // A default NetworkRequest; the callback gets this manager and the code 1.
        cm.registerNetworkCallback(networkRequest, new NetworkStateCallback(this,1));
    }

    public final synchronized boolean isAdLoaded() {
        return interstitialAd != null;
    }

    public final synchronized void loadAd() {

        RequestConfig requestBuilder = new RequestConfig(2);
        RequestPayload adRequest = new RequestPayload(requestBuilder);

        // The ad unit ID comes from a string resource, and the result goes to
        // InterstitialLoadCallback bound to this manager.
        InterstitialHandle.load(
                context,
                context.getString(R.string.AddFullScreenID),
                adRequest,
                new InterstitialLoadCallback(this)
        );
    }

    /**
     * With an ad, afterAd is handed to the full-screen callback. Without one, it is posted
     * to the main looper rather than run inline.
     */
    public final void showAd(Activity activity, Runnable afterAd) {
        if (interstitialAd != null) {
            AdFullScreenCallback callback = new AdFullScreenCallback(this, 0, afterAd);
            pa ad = (pa) interstitialAd;
            try {
                RemoteAdService service = ad.c;
                // Without a remote service no content callback is set, yet the show step below
                // still runs.
                if (service != null) {
                    service.setContentCallback(new ContentCallbackWrapper(callback));
                }
            } catch (RemoteException e) {
                // A failed remote call is only logged; the show step still runs.
                AdLog.logError("#007 Could not call remote method.", e);
            }
            // The show is dispatched on the UI thread through AdRunnable with code 7 and the
            // activity.
            activity.runOnUiThread(new AdRunnable(this, 7, activity));
        } else {
            new Handler(Looper.getMainLooper()).post(afterAd);
        }
    }
}
