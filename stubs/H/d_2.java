// Stand-in for AndroidX ContextCompat's foreground-service start (H.d_2).
package H;

import android.content.Context;
import android.content.Intent;

public final class d_2 {

    private d_2() {
    }

    /** Starts the service as a foreground service. */
    public static void b(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
