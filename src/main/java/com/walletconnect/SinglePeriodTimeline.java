/*
 * A timeline with exactly one window and one period, built from fixed durations and offsets. The
 * period spans durationUs, and the window starts windowPositionInFirstPeriodUs into it. getWindow
 * reports the stored window data and, for dynamic windows without a manifest, can project the
 * default position forward. Only index 0 and the shared periodUid resolve to a period.
 */
package com.walletconnect;

import android.net.Uri;

public final class SinglePeriodTimeline extends Observer {
    /**
     * One object is shared by every instance; getIndexOfPeriod matches it with Object.equals,
     * which is identity here.
     */
    public static final Object periodUid;
    public final long durationUs;
    public final long elapsedRealtimeOnStartMs;
    public final Object manifest;
    public final MediaSource mediaItem;
    public final MediaSource.LiveConfiguration liveConfiguration;
    public final long presentationStartTimeMs;
    public final long windowDefaultPositionUs;
    public final long windowDurationUs;
    public final long windowPositionInFirstPeriodUs;
    public final long windowStartTimeMs;
    public final boolean isDynamic;
    public final boolean hasManifest;
    public final boolean isSeekable;

    static {
        MediaSource.Builder builder = new MediaSource.Builder();
        builder.mediaId = "SinglePeriodTimeline";
        builder.uri = Uri.EMPTY;
        builder.build();
        periodUid = new Object();
    }

    public SinglePeriodTimeline(long durationUs, boolean isSeekable, boolean useLiveConfiguration, MediaSource mediaItem) {
        // Here the window covers the whole period: the window duration equals durationUs, both
        // positions are 0, the window is not dynamic and there is no manifest.
        this(durationUs, durationUs, 0, 0, isSeekable, false, useLiveConfiguration, null, mediaItem);
    }

    public SinglePeriodTimeline(long presentationStartTimeMs, long windowStartTimeMs, long durationUs, long windowDurationUs, long windowPositionInFirstPeriodUs, long windowDefaultPositionUs, boolean isSeekable, boolean isDynamic, boolean hasManifest, Object manifest, MediaSource mediaItem, MediaSource.LiveConfiguration liveConfiguration) {
        this.presentationStartTimeMs = presentationStartTimeMs;
        this.windowStartTimeMs = windowStartTimeMs;
        // In every constructor path this is the sentinel -9223372036854775807, which is one above
        // Long.MIN_VALUE.
        this.elapsedRealtimeOnStartMs = -9223372036854775807L;
        this.durationUs = durationUs;
        this.windowDurationUs = windowDurationUs;
        this.windowPositionInFirstPeriodUs = windowPositionInFirstPeriodUs;
        this.windowDefaultPositionUs = windowDefaultPositionUs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.hasManifest = hasManifest;
        this.manifest = manifest;
        // A null mediaItem throws NullPointerException here.
        mediaItem.getClass();
        this.mediaItem = mediaItem;
        this.liveConfiguration = liveConfiguration;
    }

    public SinglePeriodTimeline(long durationUs, long windowDurationUs, long windowPositionInFirstPeriodUs, long windowDefaultPositionUs, boolean isSeekable, boolean isDynamic, boolean useLiveConfiguration, ManifestData manifest, MediaSource mediaItem) {
        // Both start times are set to the sentinel and hasManifest is false. The live
        // configuration is taken from the media item only when useLiveConfiguration is true.
        this(-9223372036854775807L, -9223372036854775807L, durationUs, windowDurationUs, windowPositionInFirstPeriodUs, windowDefaultPositionUs, isSeekable, isDynamic, false, manifest, mediaItem, useLiveConfiguration ? mediaItem.liveConfiguration : null);
    }

    @Override
    public int getIndexOfPeriod(Object searchUid) {
        // Any uid other than the shared periodUid returns -1.
        return periodUid.equals(searchUid) ? 0 : -1;
    }

    @Override
    public Observer.Period getPeriod(int periodIndex, Observer.Period period, boolean setIds) {
        // Only index 0 passes this check.
        Checks.checkElementIndex(periodIndex, 1);
        // The uid is filled in only when the caller asks for ids.
        Object uid = setIds ? periodUid : null;
        // The period's position in the window is the negated window offset. For example, a window
        // starting 3_000_000 µs into the period gives -3_000_000.
        period.set(null, uid, 0, this.durationUs, -this.windowPositionInFirstPeriodUs, AdPlaybackState.NONE, false);
        return period;
    }

    @Override
    public int getPeriodCount() {
        return 1;
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        Checks.checkElementIndex(periodIndex, 1);
        return periodUid;
    }

    @Override
    public Observer.Window getWindow(int windowIndex, Observer.Window window, long defaultPositionProjectionUs) {
        Checks.checkElementIndex(windowIndex, 1);
        boolean isDynamic = this.isDynamic;
        long windowDefaultPositionUs = this.windowDefaultPositionUs;
        // Project the default position forward when the window is dynamic, unless that would pass the window end
        if (isDynamic && !this.hasManifest && defaultPositionProjectionUs != 0L) {
            long windowDurationUs = this.windowDurationUs;
            // A window duration equal to the sentinel cannot bound the projection, so the default
            // position becomes the sentinel as well.
            if (windowDurationUs != -9223372036854775807L) {
                windowDefaultPositionUs += defaultPositionProjectionUs;
                // For example, a default of 2_000_000 with a projection of 500_000 and a duration
                // of 10_000_000 gives 2_500_000. A projection of 9_000_000 would give 11_000_000,
                // which is past the end, so the sentinel is used instead.
                if (windowDefaultPositionUs > windowDurationUs) {
                    windowDefaultPositionUs = -9223372036854775807L;
                }
            } else {
                windowDefaultPositionUs = -9223372036854775807L;
            }
        }
        window.set(Observer.Window.SINGLE_WINDOW_UID, this.mediaItem, this.manifest, this.presentationStartTimeMs, this.windowStartTimeMs, this.elapsedRealtimeOnStartMs, this.isSeekable, isDynamic, this.liveConfiguration, windowDefaultPositionUs, this.windowDurationUs, 0, 0, this.windowPositionInFirstPeriodUs);
        return window;
    }

    @Override
    public int getWindowCount() {
        return 1;
    }
}
