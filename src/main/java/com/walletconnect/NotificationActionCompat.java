/*
 * Static helper that sets a semantic action on a Notification.Action builder; Android provides
 * that builder method from API 28.
 */
package com.walletconnect;

import android.app.Notification;

public final class NotificationActionCompat {
    public static void setSemanticAction(Notification.Action.Builder builder, int semanticAction) {
        builder.setSemanticAction(semanticAction);
    }
}
