/*
 * Holds state for reading timestamps from a byte stream. That state is a timestamp adjuster, a
 * byte buffer, flags, and first, last and max values that start at the same value readPcr returns
 * when it finds nothing. readPcr decodes a 33-bit clock value from 9 bytes without moving the
 * buffer position. prepare empties the buffer and resets the output's peek position.
 */
package com.walletconnect;

public final class TimestampReader {
    public final Session timestampAdjuster;
    public boolean sawDiscontinuity;
    public long firstPts = -9223372036854775807L;
    public long lastPts = -9223372036854775807L;
    public long maxPts = -9223372036854775807L;
    public boolean sawSync;
    public final Request buffer;
    public boolean sawEndOfStream;

    public TimestampReader() {
        this.timestampAdjuster = new Session(0L);
        this.buffer = new Request();
    }

    /**
     * Big-endian: the four bytes starting at index form the int, most significant first. For
     * example, bytes 00 00 01 02 give 258.
     */
    public static int readInt(int index, byte[] buffer) {
        return (buffer[index] & 255) << 24 | (buffer[index + 1] & 255) << 16 | (buffer[index + 2] & 255) << 8 | (buffer[index + 3] & 255);
    }

    public static long readPcr(Request request) {
        long j;
        int startPosition = request.position;
        // With fewer than 9 readable bytes, it returns the no-value result without reading.
        if (request.limit - startPosition < 9) {
            return -9223372036854775807L;
        }
        byte[] pcrBuffer = new byte[9];
        request.readBytes(pcrBuffer, 0, 9);
        // The position is restored, so the read acts only as a peek for the caller.
        request.setPosition(startPosition);
        // all marker bits of the 9 bytes must be set, otherwise the value is unusable
        if ((pcrBuffer[0] & 196) != 68 || (pcrBuffer[2] & 4) != 4 || (pcrBuffer[4] & 4) != 4 || (pcrBuffer[5] & 1) != 1 || (pcrBuffer[8] & 3) != 3) {
            j = 0;
        } else {
            j = 1;
        }
        if (j == 0) {
            return -9223372036854775807L;
        }
        // Assembles 33 bits from 7 pieces: 3 bits from byte 0 bits 5-3, 2 from byte 0 bits 1-0, 8
        // from byte 1, 5 from byte 2 bits 7-3, 2 from byte 2 bits 1-0, 8 from byte 3, and 5 from
        // byte 4 bits 7-3.
        return (((pcrBuffer[0] & 56L) >> 3) << 30) | ((pcrBuffer[0] & 3L) << 28) | ((pcrBuffer[1] & 255L) << 20) | (((pcrBuffer[2] & 248L) >> 3) << 15) | ((pcrBuffer[2] & 3L) << 13) | ((pcrBuffer[3] & 255L) << 5) | ((pcrBuffer[4] & 248L) >> 3);
    }

    public final void prepare(ExtractorOutput extractorOutput) {
        byte[] data = ArrayUtil.EMPTY_BYTE_ARRAY;
        Request buffer = this.buffer;
        buffer.getClass();
        // Resets the buffer to an empty array, so later reads see no data until it is refilled.
        buffer.reset(data.length, data);
        this.sawDiscontinuity = true;
        extractorOutput.resetPeekPosition();
    }
}
