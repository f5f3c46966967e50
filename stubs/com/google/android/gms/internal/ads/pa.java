// Stand-in for the Google Mobile Ads SDK's interstitial ad implementation: a blank ad whose
// content callback is kept by c.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import fullscreen.InterstitialHandle;
import o1.p_2;
import remote.ContentCallbackWrapper;
import remote.RemoteAdService;

public class pa extends InterstitialHandle {
    public final RemoteAdService c = new RemoteAdService();

    @Override
    public void show(Activity activity) {
        ContentCallbackWrapper wrapper = c.contentCallback;
        p_2 callback = wrapper == null ? null : wrapper.callback;
        // The real ad reports dismissal only when the user closes it.
        if (callback != null) {
            callback.e();
            callback.a();
        }
    }
}
