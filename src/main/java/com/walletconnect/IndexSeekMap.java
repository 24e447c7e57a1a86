/*
 * Maps a requested time in microseconds to seek points by searching the position table held in
 * IndexedChunks. Positions convert to microseconds by multiplying by one million and dividing by
 * the rate field e. The constant timeOffsetUs is added to each point's table offset. g returns a
 * pair of points, e always returns true, and h returns seekMap.b().
 */
package com.walletconnect;

public final class IndexSeekMap implements iy5 {
    public final IndexedChunks seekMap;
    public final long timeOffsetUs;

    public IndexSeekMap(IndexedChunks chunkIndex, long offset) {
        this.seekMap = chunkIndex;
        this.timeOffsetUs = offset;
    }

    @Override
    public final boolean e() {
        return true;
    }

    @Override
    public final iy5.a g(long timeUs) {
        IndexedChunks indexedChunks = this.seekMap;
        Checks.w(indexedChunks.k);
        IndexedChunks.PointTable pointTable = indexedChunks.k;
        long[] positions = pointTable.a;
        int index = BinarySearch.f(positions, BinarySearch.j((indexedChunks.e * timeUs) / 1000000, 0L, indexedChunks.j - 1), false);
        long position = index == -1 ? 0L : positions[index];
        long[] offsets = pointTable.b;
        long offset = index != -1 ? offsets[index] : 0L;
        long scaled = position * 1000000;
        int rate = indexedChunks.e;
        long pointTimeUs = scaled / rate;
        long baseOffset = this.timeOffsetUs;
        ky5 seekPoint = new ky5(pointTimeUs, offset + baseOffset);
        // If the point found is not exactly the requested time and is not the last table entry, it
        // is paired with the next entry. Otherwise the same point is returned as both halves of
        // the pair.
        if (pointTimeUs != timeUs && index != positions.length - 1) {
            index++;
            long nextPosition = positions[index];
            return new iy5.a(seekPoint, new ky5((nextPosition * 1000000) / rate, baseOffset + offsets[index]));
        }
        return new iy5.a(seekPoint, seekPoint);
    }

    @Override
    public final long h() {
        return this.seekMap.b();
    }
}
