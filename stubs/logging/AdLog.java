// Stand-in for the Google Mobile Ads SDK's error logging helper.
package logging;

import android.util.Log;

public class AdLog {
    private AdLog() {
    }

    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
