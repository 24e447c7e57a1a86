/*
 * Serves bytes first from a borrowed byte array, between position and limit, and then straight
 * from the wrapped source stream. When the buffered bytes run out, or on close, the array goes
 * back to the pool once and the field is set to null; from then on, every call goes to the source.
 * While buffered bytes remain, mark and reset do nothing and markSupported is false.
 */
package com.walletconnect;

import java.io.IOException;
import java.io.InputStream;

public final class PooledInputStream extends InputStream {
    /**
     * Non-null only while buffered bytes remain; null tells every method to use the source
     * instead.
     */
    public byte[] buffer;
    public final ByteArrayPool pool;
    public int position;
    public final InputStream source;
    public final int limit;

    public PooledInputStream(ByteArrayPool pool, InputStream source, byte[] buffer, int position, int limit) {
        this.pool = pool;
        this.source = source;
        this.buffer = buffer;
        this.position = position;
        this.limit = limit;
    }

    @Override
    public final int available() throws IOException {
        byte[] data = this.buffer;
        // While the array is held, only the buffered remainder is reported, not that plus what the
        // source has; e.g. position 3 and limit 10 give 7.
        return data != null ? this.limit - this.position : this.source.available();
    }

    @Override
    public final void close() throws IOException {
        // The buffer is released before the source is closed, so the array returns to the pool
        // even if close throws.
        releaseBuffer();
        this.source.close();
    }

    public final void releaseBuffer() {
        byte[] data = this.buffer;
        // The field is cleared before the release, so a second call finds null and cannot return
        // the same array twice. With a null pool, the array is simply dropped.
        if (data != null) {
            this.buffer = null;
            ByteArrayPool byteArrayPool = this.pool;
            if (byteArrayPool != null) {
                byteArrayPool.release(data);
            }
        }
    }

    @Override
    public final synchronized void mark(int readLimit) {
        // Marks made while buffered bytes remain are ignored, so a later reset cannot rewind into
        // the buffer.
        if (this.buffer == null) {
            this.source.mark(readLimit);
        }
    }

    @Override
    public final boolean markSupported() {
        return this.buffer == null && this.source.markSupported();
    }

    @Override
    public final int read() throws IOException {
        byte[] data = this.buffer;
        if (data == null) {
            return this.source.read();
        }
        int index = this.position;
        this.position = index + 1;
        // Masking with 255 maps signed bytes to 0..255, which keeps -1 free to mean end of stream;
        // e.g. the byte -1 reads as 255.
        int value = data[index] & 255;
        // The buffer is released right after its last byte is read, so the next read goes to the
        // source.
        if (this.position >= this.limit) {
            releaseBuffer();
        }
        return value;
    }

    @Override
    public final int read(byte[] target) throws IOException {
        return read(target, 0, target.length);
    }

    @Override // java.io.InputStream
    public final int read(byte[] target, int offset, int length) throws IOException {
        int count;
        byte[] data = this.buffer;
        if (data == null) {
            return this.source.read(target, offset, length);
        }
        int start = this.position;
        int end = this.limit;
        int remaining = end - start;
        // A buffered read never continues into the source: it returns at most what remains. E.g.
        // asking for 100 with 30 buffered returns 30, and the next call reads the source.
        if (length > remaining) {
            count = remaining;
        } else {
            count = length;
        }
        System.arraycopy(data, start, target, offset, count);
        this.position += count;
        if (this.position >= end) {
            releaseBuffer();
        }
        return count;
    }

    @Override
    public final synchronized void reset() throws IOException {
        if (this.buffer == null) {
            this.source.reset();
        }
    }

    @Override
    public final long skip(long count) throws IOException {
        long buffered;
        if (this.buffer != null) {
            int start = this.position;
            buffered = this.limit - start;
            // When the skip fits strictly inside the buffer, only the position moves. Skipping
            // exactly the remainder or more releases the array and asks the source for the rest;
            // e.g. with 10 buffered, a skip of 25 returns 10 plus whatever the source skips of the
            // other 15.
            if (buffered > count) {
                this.position = start + ((int) count);
                return count + 0;
            }
            releaseBuffer();
        } else {
            buffered = 0;
        }
        long skipped = buffered;
        if (count - buffered > 0) {
            skipped = buffered + this.source.skip(count - buffered);
        }
        return skipped;
    }
}
