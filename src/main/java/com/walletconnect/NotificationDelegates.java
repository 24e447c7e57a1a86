package com.walletconnect;

import android.app.NotificationManager;

/**
 * Lets Google Play services post notifications on behalf of this app.
 */
public final class NotificationDelegates {
    /**
     * Passes the Google Play services package name as the delegate.
     */
    public static void applyGmsDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }
}
