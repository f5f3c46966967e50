// Stand-in for the Google Mobile Ads SDK's entry point (initialization only). No network:
// initialization completes at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    private MobileAds() {
    }

    /** Initializes ads; the listener hears a() on the main thread. */
    public static void a(Context context, t1.b_2 listener) {
        // The context is ignored here, while the real SDK needs it to start its ad service.
        new Handler(Looper.getMainLooper()).post(listener::a);
    }
}
