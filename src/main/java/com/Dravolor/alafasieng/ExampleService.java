/*
 * Runs as a foreground service that posts an ongoing notification. The EXTRA_SOURCE extra picks
 * which activity the notification opens and its title text. The notification is built with no
 * sound and a zero vibration pattern. Binding is refused, and START_NOT_STICKY leaves restarts to
 * the next explicit start.
 */
package com.Dravolor.alafasieng;

import notification.AudioAttributeHelper;
import notification.NotificationBuilder;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.os.IBinder;

public class ExampleService extends Service {

    @Override
    public final IBinder onBind(Intent intent) {
        return null; // Binding is not supported
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // 1. Determine source and create PendingIntent
        PendingIntent actionPendingIntent;
        String contentText;

        // Calling equals on the constant means a missing extra (null) falls through to the
        // MainActivity branch.
        if ("FAVORITE".equals(intent.getStringExtra("EXTRA_SOURCE"))) {
            Intent actionIntent = new Intent(this, FavoriteActivity.class);
            // Android 12 and later require PendingIntent mutability to be stated, hence
            // FLAG_IMMUTABLE. The two branches target different activities, so their
            // PendingIntents stay distinct despite sharing request code 0.
            actionPendingIntent = PendingIntent.getActivity(
                    this, 0, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );
            contentText = getString(R.string.browse_favorites);  // Use string resources
        } else {
            Intent actionIntent = new Intent(this, MainActivity.class);
            actionPendingIntent = PendingIntent.getActivity(
                    this, 0, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );
            contentText = getString(R.string.browse_content);  // Use string resources
        }

        // 2. Build Notification with PendingIntent and other settings
        NotificationBuilder builder = new NotificationBuilder(this, "media_playback_channel");
        builder.title = NotificationBuilder.clipText(contentText);
        builder.text = NotificationBuilder.clipText(getString(R.string.media_playback_controls));
        builder.notification.icon = R.drawable.baseline_play_circle_filled_24;

        builder.color = getResources().getColor(R.color.accent);

        Bitmap largeIcon = BitmapFactory.decodeResource(
                getResources(),
                R.drawable.player_pause_192px
        );
        builder.setLargeIcon(largeIcon);

        // 3. Notification Features
        Notification notification = builder.notification;
        // Sound is cleared and the audio attributes are set explicitly, then defaults are set to 0
        // after these fields.
        notification.sound = null;
        notification.audioStreamType = 0;
        AudioAttributes.Builder audioAttributesBuilder = AudioAttributeHelper.setUsage(
                AudioAttributeHelper.setContentType(AudioAttributeHelper.newBuilder(), AudioAttributes.CONTENT_TYPE_SONIFICATION),
                AudioAttributes.USAGE_UNKNOWN
        );
        AudioAttributes audioAttributes = AudioAttributeHelper.build(audioAttributesBuilder);
        builder.notification.audioAttributes = audioAttributes; // Add sound preferences
        builder.setDefaults(0);

        builder.priority = Notification.PRIORITY_DEFAULT;
        builder.contentIntent = actionPendingIntent;

        // 4. Vibration
        long[] vibrationPattern = {0};
        builder.notification.vibrate = vibrationPattern;

        // 5. Ongoing Flag
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);

        // 6. Start Service in Foreground
        startForeground(1, builder.build());

        return START_NOT_STICKY; // Indicate service isn't restarted automatically
    }
}
