/*
 * Holds one parsed media playlist: global properties, an immutable list of segments each carrying
 * its own parts, trailing parts, rendition reports keyed by Uri, and server-control settings.
 * Segment and PartSegment share SegmentBase, which stores timing, encryption and byte-range data
 * and compares itself against a time in microseconds. The constructor copies the lists and map
 * into immutable collections, then derives the total duration from the last trailing part or last
 * segment and clamps the requested start offset into it.
 */
package com.walletconnect;

import android.net.Uri;

import java.util.List;
import java.util.Map;
import kotlin.collections.EmptyList;

public final class MediaPlaylist extends Playlist {
    public final int playlistType;
    public final long startTimeUs;
    public final boolean preciseStart;
    public final boolean hasDiscontinuitySequence;
    public final int discontinuitySequence;
    public final long mediaSequence;
    public final int version;
    public final long targetDurationUs;
    public final long partTargetDurationUs;
    public final boolean hasEndTag;
    public final boolean hasProgramDateTime;
    public final DrmInitData protectionSchemes;
    public final ImmutableList<Segment> segments;
    public final ImmutableList<PartSegment> trailingParts;
    public final ImmutableMap2<Uri, RenditionReport> renditionReports;
    /**
     * End time of the last trailing part, or else of the last segment, measured from the playlist
     * start; 0 when there are no segments or parts.
     */
    public final long durationUs;
    public final long startOffsetUs;
    /**
     * True only for a non-negative requested offset; the value -9223372036854775807 that
     * startOffsetUs passes through is negative, so it yields false.
     */
    public final boolean hasPositiveStartOffset;
    public final ServerControl serverControl;

    public static final class PartSegment extends SegmentBase {
        public final boolean isIndependent;
        public final boolean isPreload;

        /**
         * The parentSegment argument is stored in SegmentBase's initializationSegment field.
         */
        public PartSegment(String url, Segment parentSegment, long durationUs, int relativeDiscontinuitySequence, long relativeStartTimeUs, DrmInitData drmInitData, String fullSegmentEncryptionKeyUri, String encryptionIV, long byteRangeOffset, long byteRangeLength, boolean hasGapTag, boolean isIndependent, boolean isPreload) {
            super(url, parentSegment, durationUs, relativeDiscontinuitySequence, relativeStartTimeUs, drmInitData, fullSegmentEncryptionKeyUri, encryptionIV, byteRangeOffset, byteRangeLength, hasGapTag);
            this.isIndependent = isIndependent;
            this.isPreload = isPreload;
        }
    }

    public static final class RenditionReport {
        public final Uri playlistUri;
        public final long lastMediaSequence;
        public final int lastPartIndex;

        /**
         * Arguments run lastPartIndex, lastMediaSequence, playlistUri, the reverse of the field
         * order, so callers must pass them in this order.
         */
        public RenditionReport(int lastPartIndex, long lastMediaSequence, Uri playlistUri) {
            this.playlistUri = playlistUri;
            this.lastMediaSequence = lastMediaSequence;
            this.lastPartIndex = lastPartIndex;
        }
    }

    public static class SegmentBase implements Comparable<Long> {
        public final String url;
        /**
         * For a PartSegment this holds the enclosing segment, for a Segment its initialization
         * segment, and null when the short Segment constructor is used.
         */
        public final Segment initializationSegment;
        public final long durationUs;
        public final int relativeDiscontinuitySequence;
        public final long relativeStartTimeUs;
        public final DrmInitData drmInitData;
        public final String fullSegmentEncryptionKeyUri;
        public final String encryptionIV;
        public final long byteRangeOffset;
        public final long byteRangeLength;
        public final boolean hasGapTag;

        public SegmentBase(String url, Segment initializationSegment, long durationUs, int relativeDiscontinuitySequence, long relativeStartTimeUs, DrmInitData drmInitData, String fullSegmentEncryptionKeyUri, String encryptionIV, long byteRangeOffset, long byteRangeLength, boolean hasGapTag) {
            this.url = url;
            this.initializationSegment = initializationSegment;
            this.durationUs = durationUs;
            this.relativeDiscontinuitySequence = relativeDiscontinuitySequence;
            this.relativeStartTimeUs = relativeStartTimeUs;
            this.drmInitData = drmInitData;
            this.fullSegmentEncryptionKeyUri = fullSegmentEncryptionKeyUri;
            this.encryptionIV = encryptionIV;
            this.byteRangeOffset = byteRangeOffset;
            this.byteRangeLength = byteRangeLength;
            this.hasGapTag = hasGapTag;
        }

        @Override
        public final int compareTo(Long startTimeUs) {
            long longValue = startTimeUs.longValue();
            long start = this.relativeStartTimeUs;
            if (start > longValue) {
                return 1;
            }
            return start < longValue ? -1 : 0;
        }
    }

    public static final class Segment extends SegmentBase {
        public final String title;
        public final ImmutableList<PartSegment> parts;

        public Segment(String url, String fullSegmentEncryptionKeyUri, String encryptionIV, long byteRangeOffset, long byteRangeLength) {
            // Fills an empty title, zero duration, discontinuity -1, start time
            // -9223372036854775807, no initialization segment or DRM data, no gap tag and no
            // parts, keeping only the URL, key URI, IV and byte range.
            this(url, null, "", 0L, -1, -9223372036854775807L, null, fullSegmentEncryptionKeyUri, encryptionIV, byteRangeOffset, byteRangeLength, false, EmptyList.INSTANCE);
        }

        public Segment(String url, Segment initializationSegment, String title, long durationUs, int relativeDiscontinuitySequence, long relativeStartTimeUs, DrmInitData drmInitData, String fullSegmentEncryptionKeyUri, String encryptionIV, long byteRangeOffset, long byteRangeLength, boolean hasGapTag, List<PartSegment> parts) {
            super(url, initializationSegment, durationUs, relativeDiscontinuitySequence, relativeStartTimeUs, drmInitData, fullSegmentEncryptionKeyUri, encryptionIV, byteRangeOffset, byteRangeLength, hasGapTag);
            this.title = title;
            this.parts = ImmutableList.copyOf(parts);
        }
    }

    public static final class ServerControl {
        public final long skipUntilUs;
        public final boolean canSkipDateRanges;
        public final long holdBackUs;
        public final long partHoldBackUs;
        public final boolean canBlockReload;

        /**
         * Parameters take the three long values first and the two flags last, unlike the field
         * declaration order.
         */
        public ServerControl(long skipUntilUs, long holdBackUs, long partHoldBackUs, boolean canSkipDateRanges, boolean canBlockReload) {
            this.skipUntilUs = skipUntilUs;
            this.canSkipDateRanges = canSkipDateRanges;
            this.holdBackUs = holdBackUs;
            this.partHoldBackUs = partHoldBackUs;
            this.canBlockReload = canBlockReload;
        }
    }

    /**
     * segments and trailingParts must be non-null since isEmpty is called on them, and each
     * element must be a SegmentBase because the duration code casts the last one.
     */
    public MediaPlaylist(int playlistType, String baseUri, List<String> tags, long startOffsetUs, boolean preciseStart, long startTimeUs, boolean hasDiscontinuitySequence, int discontinuitySequence, long mediaSequence, int version, long targetDurationUs, long partTargetDurationUs, boolean hasIndependentSegments, boolean hasEndTag, boolean hasProgramDateTime, DrmInitData protectionSchemes, List<Segment> segments, List<PartSegment> trailingParts, ServerControl serverControl, Map<Uri, RenditionReport> renditionReports) {
        super(baseUri, tags, hasIndependentSegments);
        long duration;
        this.playlistType = playlistType;
        this.startTimeUs = startTimeUs;
        this.preciseStart = preciseStart;
        this.hasDiscontinuitySequence = hasDiscontinuitySequence;
        this.discontinuitySequence = discontinuitySequence;
        this.mediaSequence = mediaSequence;
        this.version = version;
        this.targetDurationUs = targetDurationUs;
        this.partTargetDurationUs = partTargetDurationUs;
        this.hasEndTag = hasEndTag;
        this.hasProgramDateTime = hasProgramDateTime;
        this.protectionSchemes = protectionSchemes;
        this.segments = ImmutableList.copyOf(segments);
        this.trailingParts = ImmutableList.copyOf(trailingParts);
        this.renditionReports = ImmutableMap2.copyOf(renditionReports);
        // The playlist ends where its last part, or else its last segment, ends.
        if (!trailingParts.isEmpty()) {
            SegmentBase lastPart = (SegmentBase) CollectionUtils.getLast(trailingParts);
            duration = lastPart.relativeStartTimeUs + lastPart.durationUs;
        } else if (segments.isEmpty()) {
            duration = 0;
        } else {
            SegmentBase lastSegment = (SegmentBase) CollectionUtils.getLast(segments);
            duration = lastSegment.relativeStartTimeUs + lastSegment.durationUs;
        }
        // Example: a last segment starting at 10,000,000 and lasting 6,000,000 gives 16,000,000; a
        // requested offset of -4,000,000 then becomes 12,000,000, -20,000,000 becomes 0 and
        // 20,000,000 is clamped to 16,000,000, while -9223372036854775807 passes through
        // unchanged.
        this.durationUs = duration;
        // A negative offset counts back from the end; the result is clamped into the playlist.
        this.startOffsetUs = startOffsetUs != -9223372036854775807L ? startOffsetUs >= 0 ? Math.min(duration, startOffsetUs) : Math.max(0L, duration + startOffsetUs) : -9223372036854775807L;
        this.hasPositiveStartOffset = startOffsetUs >= 0;
        this.serverControl = serverControl;
    }

    @Override
    public final Object copy(List streamKeys) {
        return this;
    }
}
