/*
 * Serves a segment index from a fixed ChunkTable. Segment numbers are direct array indices into
 * the table's offsets, sizes, durations and start times, numbering starts at 0, and the whole
 * table counts as available at any time. timeOffsetUs converts between the table's times and the
 * caller's times: it is added when searching by time and subtracted when reporting a segment's
 * start.
 */
package com.walletconnect;

public final class FixedSegmentIndex implements SegmentIndex {

    public final ChunkTable chunkIndex;

    public final long timeOffsetUs;

    public FixedSegmentIndex(ChunkTable chunkIndex, long timeOffsetUs) {
        this.chunkIndex = chunkIndex;
        this.timeOffsetUs = timeOffsetUs;
    }

    @Override // com.walletconnect.SegmentIndex
    public final long getDurationUs(long segmentNum, long periodDurationUs) {
        // Segment numbers are cast to int and used as indices, so a number outside the table
        // throws ArrayIndexOutOfBoundsException instead of being clamped.
        return this.chunkIndex.durationsUs[(int) segmentNum];
    }

    @Override // com.walletconnect.SegmentIndex
    public final long getFirstAvailableSegmentNum(long periodDurationUs, long nowUs) {
        return 0L;
    }

    @Override // com.walletconnect.SegmentIndex
    public final long getNextSegmentAvailableTimeUs(long periodDurationUs, long nowUs) {
        // A fixed constant, independent of both arguments.
        return -9223372036854775807L;
    }

    @Override // com.walletconnect.SegmentIndex
    public final SegmentRange getSegment(long segmentNum) {
        ChunkTable table = this.chunkIndex;
        int i = (int) segmentNum;
        // Builds the range from the byte offset and size stored at the same index; the third
        // argument is left null.
        return new SegmentRange(table.offsets[i], table.sizes[i], null);
    }

    @Override // com.walletconnect.SegmentIndex
    public final long getSegmentNum(long timeUs, long periodDurationUs) {
        // The table is searched at the shifted time; e.g. with an offset of 500000, a query for
        // 1600000 looks up 2100000 in timesUs.
        return BinarySearch.binarySearchFloor(this.chunkIndex.timesUs, timeUs + this.timeOffsetUs, true);
    }

    @Override // com.walletconnect.SegmentIndex
    public final long getTimeUs(long segmentNum) {
        // Reverses the shift used in getSegmentNum; e.g. a table time of 2000000 with an offset of
        // 500000 reports 1500000.
        return this.chunkIndex.timesUs[(int) segmentNum] - this.timeOffsetUs;
    }

    @Override // com.walletconnect.SegmentIndex
    public final boolean isExplicit() {
        return true;
    }

    @Override // com.walletconnect.SegmentIndex
    public final long getFirstSegmentNum() {
        return 0L;
    }

    @Override // com.walletconnect.SegmentIndex
    public final long getSegmentCount(long periodDurationUs) {
        // The total and available counts are both the table length and ignore the period duration
        // and current time, consistent with the first segment always being 0.
        return this.chunkIndex.length;
    }

    @Override // com.walletconnect.SegmentIndex
    public final long getAvailableSegmentCount(long periodDurationUs, long nowUs) {
        return this.chunkIndex.length;
    }
}
