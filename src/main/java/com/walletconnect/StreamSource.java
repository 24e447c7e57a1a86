package com.walletconnect;

import android.os.Handler;

/**
 * Defines a source of media periods.
 */
public interface StreamSource {
    /**
     * Returns null unless overridden.
     */
    default SourceTimeline getMediaMetadata() {
        // Sources without metadata keep this default of null.
        return null;
    }

    /**
     * Creates {@link StreamSource}s for media items.
     */
    interface SourceFactory {
        /**
         * Creates a new {@link StreamSource} for the given media item.
         *
         * @param mediaEntry The media item for which to build the media source.
         * @return A new {@link StreamSource}.
         */
        StreamSource createMediaSource(MediaEntry mediaEntry);

        /**
         * @return This factory, for convenience.
         */
        SourceFactory setLoadErrorHandlingPolicy(LoadErrorPolicy loadErrorPolicy);

        /**
         * @return This factory, for convenience.
         */
        SourceFactory setDrmSessionManagerProvider(DrmManagerProvider drmSessionManagerProvider);
    }

    /**
     * Listener for source events.
     */
    interface SourceInfoListener {
        /**
         * Called with the source and its timeline.
         *
         * @param source The {@link StreamSource} calling this method.
         * @param timeline The timeline of the {@link StreamSource}.
         */
        void onSourceInfoRefreshed(StreamSource source, SourceTimeline timeline);
    }

    /**
     * Identifies a period within its {@link StreamSource}.
     */
    final class PeriodId extends PeriodKey {

        /**
         * The parameter order differs from the super constructor's: both ad indices are -1, and
         * the last argument sets the next ad group.
         */
        public PeriodId(int nextAdGroupIndex, long windowSequenceNumber, Object periodUid) {
            super(periodUid, -1, -1, windowSequenceNumber, nextAdGroupIndex);
        }

        /**
         * Window sequence number -1 means no window sequence is set.
         */
        public PeriodId(Object periodUid) {
            super(periodUid, /* windowSequenceNumber= */ -1L);
        }

        public PeriodId(
                Object periodUid, int adGroupIndex, int adIndexInAdGroup, long windowSequenceNumber) {
            // An ad period: nextAdGroupIndex is fixed at -1.
            super(periodUid, adGroupIndex, adIndexInAdGroup, windowSequenceNumber, /* nextAdGroupIndex= */ -1);
        }

        /**
         * Creates a period identifier from an existing one.
         */
        public PeriodId(PeriodKey mediaPeriodId) {
            // Copies every field of the given key.
            super(mediaPeriodId);
        }

        public PeriodId(Object periodUid, long windowSequenceNumber) {
            super(periodUid, windowSequenceNumber);
        }

        /**
         * An equal uid still yields a new PeriodId that copies this one. Otherwise every field
         * except the uid is kept. Calls equals on the current uid, so that uid must be non-null.
         */
        public final PeriodId withPeriodUid(Object newPeriodUid) {
            return new PeriodId(periodUid.equals(newPeriodUid) ? this : new PeriodKey(newPeriodUid, adGroupIndex, adIndexInAdGroup, windowSequenceNumber, nextAdGroupIndex));
        }
    }

    void addDrmEventListener(Handler handler, DrmEventListener listener);

    void addEventListener(Handler handler, SourceEventListener listener);

    void releasePeriod(SourcePeriod period);

    void removeDrmEventListener(DrmEventListener listener);

    void enable(SourceInfoListener sourceInfoListener);

    MediaEntry getMediaItem();

    void prepareSource(SourceInfoListener sourceInfoListener, TransferObserver transferObserver, PlayerIdentity playerId);

    void disable(SourceInfoListener sourceInfoListener);

    void releaseSource(SourceInfoListener sourceInfoListener);

    /**
     * Returns the period corresponding to the {@link PeriodId id}.
     *
     * @param id The identifier of the period.
     * @param allocator The allocator passed to the period.
     * @param startPositionUs The start position of the period.
     * @return The corresponding period.
     */
    SourcePeriod createPeriod(PeriodId id, BufferAllocator allocator, long startPositionUs);

    void removeEventListener(SourceEventListener listener);

    void maybeThrowSourceInfoRefreshError();

    /**
     * Sources that can expose more than one window must override this to return false.
     */
    default boolean isSingleWindow() {
        return true;
    }
}
