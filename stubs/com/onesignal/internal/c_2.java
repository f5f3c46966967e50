// Stand-in for the push SDK's main object (com.onesignal.internal.c_2): keeps what it is given; no
// push server, no network.
package com.onesignal.internal;

import android.content.Context;

import debugging.DebugSettings;
import debugimpl.DebugController;
import push.NotificationsManager;

public final class c_2 {

    public Context context;
    public String appId;
    private final DebugController debug = new DebugController();
    private final NotificationsManager notifications = new NotificationsManager(this);

    public void initWithContext(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public DebugSettings getDebug() {
        return debug;
    }

    public NotificationsManager getNotifications() {
        return notifications;
    }
}
