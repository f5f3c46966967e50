/*
 * Fetches the platform notification service as an untyped Object, which callers must cast.
 */
package services;

import android.content.Context;

public final class SystemServices {

    public static Object notificationService(Context context) {
        return context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
