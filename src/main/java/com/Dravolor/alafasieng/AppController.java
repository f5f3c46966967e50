/*
 * Sets up the process at application start. It builds the AdManager singleton and keeps it in a
 * static field, and creates a notification channel on API 26 and up. It then starts the push SDK
 * with the app ID from resources, sets its log level to verbose, requests notification permission,
 * and finally constructs MyApplication with this application.
 */
package com.Dravolor.alafasieng;

import services.SystemServices;

import channels.ChannelFactory;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.onesignal.internal.c_2;

import debugging.DebugSettings;
import debugging.Verbosity;
import debugimpl.DebugController;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import push.PermissionCallback;
import push.PushSdk;

public class AppController extends Application {

    public static AdManager adManager;

    @Override
    public final void onCreate() {
        super.onCreate();
        adManager = AdManager.getInstance(this);

        // Notification channels exist only from API 26, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = getString(R.string.notification_channel_name);
            String description = getString(R.string.notification_channel_description);

            NotificationChannel channel = ChannelFactory.create(name);
            channel.setDescription(description);

            NotificationManager notificationManager = (NotificationManager) SystemServices.notificationService(this);
            // createNotificationChannel is called only when the system service lookup returns a
            // manager.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        final String onesignalAppId = getString(R.string.onesignal_app_id);

        // OneSignal Initialization
        Intrinsics.checkNotNullParameter(onesignalAppId, "appId");
        // Each getValue call on the Lazy returns the same initialised SDK object, so the later
        // calls act on the instance just initialised.
        Lazy sdk = PushSdk.instance;
        ((c_2) sdk.getValue()).initWithContext(this, onesignalAppId);
        DebugSettings debug = ((c_2) sdk.getValue()).getDebug();
        ((DebugController) debug).setLogLevel(Verbosity.VERBOSE);
        ((c_2) sdk.getValue()).getNotifications().requestPermission(false, new PermissionCallback());
        // Runs last, after ads and push are set up; the new object is not stored here.
        new MyApplication(this);
    }
}
