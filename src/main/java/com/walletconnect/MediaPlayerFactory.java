/*
 * Declares a player type with a no-op listener hook and a Builder that fills every playback
 * setting with a fixed default and the component factories with suppliers bound to the given
 * context. Every Builder field is final and build may run only once per Builder, so the engine
 * always receives exactly these defaults.
 */
package com.walletconnect;

import android.content.Context;
import android.os.Looper;

public interface MediaPlayerFactory extends Player {

    public interface Listener {
        /**
         * Listeners that ignore this event need not override it.
         */
        default void onEventsReady() {
        }
    }

    public static final class Builder {
        public final Context context;
        public final ValueMapper<DefaultClockSource, AnalyticsCollector> analyticsCollectorFactory;
        public final ValueSupplier<StreamSource.SourceFactory> renderersFactory;
        public final ValueSupplier<MediaSourceProvider> mediaSourceFactory;
        public final ValueSupplier<AbstractProcessor> trackSelectorFactory;
        public final ValueSupplier<LoadController> loadControlFactory;
        public final ValueSupplier<Frame> bandwidthMeterFactory;
        public final Looper playbackLooper;
        public final ClockSource clockSource;
        public final int wakeMode;
        public final boolean handleAudioBecomingNoisy;
        public final boolean pauseAtEndOfMediaItems;
        public final Attributes2 audioAttributes;
        public final long releaseTimeoutMs;
        public final long seekBackIncrementMs;
        public final long seekForwardIncrementMs;
        public final long maxSeekToPreviousPositionMs;
        public final LiveSpeedControl livePlaybackSpeedControl;
        public final ClockSetting clock;
        public boolean built;

        public Builder(Context context) {
            // The lambdas defer creating their components until the supplier is called.
            ValueSupplier<MediaSourceProvider> mediaSourceSupplier = () -> new DefaultMediaSourceProvider(context);
            SourceFactorySupplier sourceFactorySupplier = new SourceFactorySupplier(context);
            ValueSupplier<AbstractProcessor> processorSupplier = () -> new DefaultProcessor(context);
            ValueSupplier<LoadController> loadControlSupplier = DefaultLoadController::new;
            FrameSupplier frameSupplier = new FrameSupplier(context);
            AnalyticsCollectorMapper collectorMapper = new AnalyticsCollectorMapper(0);
            // Dereferencing context here throws NullPointerException for a null context before any
            // field is set.
            context.getClass();
            this.context = context;
            this.mediaSourceFactory = mediaSourceSupplier;
            this.renderersFactory = sourceFactorySupplier;
            this.trackSelectorFactory = processorSupplier;
            this.loadControlFactory = loadControlSupplier;
            this.bandwidthMeterFactory = frameSupplier;
            this.analyticsCollectorFactory = collectorMapper;
            int sdkVersion = BinarySearch.sdkVersion;
            // Looper.myLooper() is null on a thread without a looper, in which case the main
            // looper is used.
            Looper looper = Looper.myLooper();
            this.playbackLooper = looper == null ? Looper.getMainLooper() : looper;
            this.audioAttributes = Attributes2.DEFAULT;
            this.wakeMode = 1;
            this.handleAudioBecomingNoisy = true;
            this.clock = ClockSetting.DEFAULT;
            this.releaseTimeoutMs = 5000L;
            this.seekBackIncrementMs = 15000L;
            // The live speed control is built from the converted values of 20 and 500 and a factor
            // of 0.999.
            this.livePlaybackSpeedControl = new LiveSpeedControl(BinarySearch.convertMillis(20L), BinarySearch.convertMillis(500L), 0.999f);
            this.clockSource = DefaultClockSource.DEFAULT;
            this.seekForwardIncrementMs = 500L;
            this.maxSeekToPreviousPositionMs = 2000L;
            this.pauseAtEndOfMediaItems = true;
        }

        public final PlaybackEngine build() {
            // checkState rejects a second call, so one Builder yields at most one engine; built is
            // set before the engine is constructed.
            Checks.checkState(!this.built);
            this.built = true;
            return new PlaybackEngine(this);
        }
    }
}
