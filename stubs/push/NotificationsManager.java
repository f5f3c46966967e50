// Stand-in for the push SDK's notifications manager (push.NotificationsManager): answers a
// permission request with whether POST_NOTIFICATIONS is granted. Nothing is shown or asked.
package push;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public final class NotificationsManager {

    private final com.onesignal.internal.c_2 sdk;
    public PermissionCallback callback;

    public NotificationsManager(com.onesignal.internal.c_2 sdk) {
        this.sdk = sdk;
    }

    /**
     * fallbackToSettings is ignored here, while the real SDK can send a user who denied before to
     * settings.
     */
    public void requestPermission(boolean fallbackToSettings, PermissionCallback callback) {
        this.callback = callback;
        Context context = sdk.context;
        boolean granted = context != null
                && context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                        == PackageManager.PERMISSION_GRANTED;
        callback.onResult(granted);
    }
}
