/*
 * Builds the playback channel without registering it, under the fixed id that AppStartTest looks
 * up; the caller chooses the visible name.
 */
package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class ChannelFactory {

    /**
     * The channel that ExampleService posts its playback notification on. Low importance keeps
     * it silent.
     */
    public static NotificationChannel create(String name) {
        return new NotificationChannel("media_playback_channel", name, NotificationManager.IMPORTANCE_LOW);
    }
}
