/*
 * Copies a dropped-frame count unchanged into a PlaybackMetrics builder.
 */
package com.walletconnect;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsHelper {
    public static void setFramesDropped(PlaybackMetrics.Builder builder, int i) {
        builder.setVideoFramesDropped(i);
    }
}
