// Stand-in for AndroidX ContextCompat's foreground-service start.
package androidx.core.content;

import android.content.Context;
import android.content.Intent;

public final class ContextCompat {

    private ContextCompat() {
    }

    /** Starts the service as a foreground service. */
    public static void startForegroundService(Context context, Intent intent) {
        // Always calls Context.startForegroundService, unlike AndroidX, which calls startService
        // on versions before API 26.
        context.startForegroundService(intent);
    }
}
