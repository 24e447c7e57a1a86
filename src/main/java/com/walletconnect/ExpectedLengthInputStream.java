/*
 * Wraps a stream and counts the bytes read through it. It throws IOException if the stream ends
 * before expectedLength bytes have arrived. Every read path reports to updateCount.
 */
package com.walletconnect;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExpectedLengthInputStream extends FilterInputStream {
    public int bytesRead;
    public final long expectedLength;

    public ExpectedLengthInputStream(InputStream inputStream, long expectedLength) {
        super(inputStream);
        this.expectedLength = expectedLength;
    }

    @Override
    public final synchronized int available() throws IOException {
        // Reports the larger of the remaining expected bytes and the wrapped stream's figure, e.g.
        // expected 100, read 40, wrapped 10 gives 60.
        return (int) Math.max(this.expectedLength - this.bytesRead, this.in.available());
    }

    public final void updateCount(int count) throws IOException {
        int read = this.bytesRead;
        // A non-negative count adds to the total, and -1 marks end of stream. For example, with
        // expected 10 and 8 read, reaching the end throws "expected: 10, but read: 8".
        if (count >= 0) {
            this.bytesRead = read + count;
            return;
        }
        long expected = this.expectedLength;
        if (expected - read > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("Failed to read all expected data, expected: ");
            sb.append(expected);
            sb.append(", but read: ");
            sb.append(this.bytesRead);
            throw new IOException(sb.toString());
        }
    }

    @Override
    public final synchronized int read() throws IOException {
        int read = super.read();
        // A single-byte read counts as 1 byte, and its -1 result is passed on as end of stream.
        updateCount(read >= 0 ? 1 : -1);
        return read;
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public final synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        int read = super.read(buffer, offset, length);
        updateCount(read);
        return read;
    }
}
