/*
 * Forwards two calls to platform notification and media metrics builders through static methods.
 */
package com.walletconnect;

import android.app.Notification;
import android.media.metrics.PlaybackMetrics;

public final class NotificationPlatformHelper {
    public static void setBigPictureShownWhenCollapsed(Notification.BigPictureStyle bigPictureStyle, boolean showWhenCollapsed) {
        bigPictureStyle.showBigPictureWhenCollapsed(showWhenCollapsed);
    }

    public static void applyStreamSource(PlaybackMetrics.Builder builder, int streamSource) {
        builder.setStreamSource(streamSource);
    }
}
