// Stand-in for AndroidX NotificationCompat.Builder (notification.NotificationBuilder): public fields
// the caller fills, and build() making a real android.app.Notification on the given channel.
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class NotificationBuilder {

    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    private final Context context;
    private final String channelId;
    private Bitmap largeIcon;

    public CharSequence title;
    public CharSequence text;
    public int color;
    public int priority;
    public PendingIntent contentIntent;
    /** Holds icon, sound, audioStreamType, audioAttributes, vibrate, defaults and flags. */
    public final Notification notification = new Notification();

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Cuts text longer than 5120 characters (null stays null). */
    public static CharSequence clipText(CharSequence cs) {
        if (cs != null && cs.length() > MAX_CHARSEQUENCE_LENGTH) {
            return cs.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return cs;
    }

    public void setLargeIcon(Bitmap icon) {
        this.largeIcon = icon;
    }

    public void setDefaults(int defaults) {
        notification.defaults = defaults;
    }

    public void setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    @SuppressWarnings("deprecation")
    public Notification build() {
        // Title and text go to the platform builder uncut, while NotificationCompat.Builder's
        // setters cut them to 5120 characters, so callers must pass them through clipText first.
        Notification.Builder b = new Notification.Builder(context, channelId)
                .setWhen(notification.when)
                .setContentTitle(title)
                .setContentText(text)
                .setColor(color)
                .setPriority(priority)
                .setContentIntent(contentIntent)
                .setLargeIcon(largeIcon);
        if (notification.icon != 0) {
            b.setSmallIcon(notification.icon);
        }
        Notification n = b.build();
        n.sound = notification.sound;
        n.audioStreamType = notification.audioStreamType;
        n.audioAttributes = notification.audioAttributes;
        n.vibrate = notification.vibrate;
        n.defaults = notification.defaults;
        n.flags |= notification.flags;
        return n;
    }
}
