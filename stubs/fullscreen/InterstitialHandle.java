// Stand-in for the Google Mobile Ads SDK's interstitial ad. No ad service: loading gives a blank
// ad, and showing it reports shown and closed at once.
package fullscreen;

import A1.b_2;
import adrequests.RequestPayload;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.internal.ads.pa;

public abstract class InterstitialHandle {
    /** Null by default. Only a test sets it: then loads fail with this message. */
    public static String loadError;

    /** Delivers a new pa to callback.d() (or, with loadError set, an error to b()) on the main thread. */
    public static void load(Context context, String unitId, RequestPayload request, b_2 callback) {
        // Context, unit id and request are ignored here, while the real SDK sends the request to
        // Google's ad service.
        final String error = loadError;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                callback.b(new o1.i_2(error));
            } else {
                callback.d(new pa());
            }
        });
    }

    /** Shows the ad over the activity: its content callback hears e() then a(). */
    public abstract void show(Activity activity);
}
