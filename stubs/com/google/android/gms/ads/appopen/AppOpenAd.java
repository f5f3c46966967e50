// Stand-in for the Google Mobile Ads SDK's app open ad. No ad service: loading gives a blank ad,
// and showing it reports shown and closed at once.
package com.google.android.gms.ads.appopen;

import A1.b_2;
import adrequests.RequestPayload;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.internal.ads.o6;
import o1.p_2;

public abstract class AppOpenAd {
    private p_2 fullScreenContentCallback;

    /** Delivers a new o6 to callback.d() on the main thread. */
    public static void load(Context context, String unitId, RequestPayload request, b_2 callback) {
        // Context, unit id and request are ignored and loading here never fails, while the real
        // SDK can report a load failure.
        new Handler(Looper.getMainLooper()).post(() -> callback.d(new o6()));
    }

    public void setFullScreenContentCallback(p_2 callback) {
        this.fullScreenContentCallback = callback;
    }

    /** Shows the ad over the activity: the callback hears e() then a(). */
    public void show(Activity activity) {
        p_2 callback = fullScreenContentCallback;
        if (callback != null) {
            callback.e();
            callback.a();
        }
    }
}
