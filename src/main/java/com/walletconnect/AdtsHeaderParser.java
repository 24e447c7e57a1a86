/*
 * Builds and parses a short binary frame header. writeHeader fills the first seven bytes of a
 * BitReader's array with four fixed bytes and a 24-bit big-endian size. parseHeader reads a header
 * bit by bit from a ParsableBitArray and returns the total frame size, a sample rate of 44100 or
 * 48000, and a sample count looked up in SAMPLE_COUNTS. The two methods share no state; only the
 * static table is common.
 */
package com.walletconnect;

public final class AdtsHeaderParser {

    /**
     * Indexed by the 4-bit value read in parseHeader. The table has 14 entries, so only indices 0
     * to 13 are valid, and the branches in parseHeader never index it with 14 or 15.
     */
    public static final int[] SAMPLE_COUNTS = {2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048};

    public static final class Header {

        public final int sampleRate;

        public final int frameSize;

        public final int sampleCount;

        public Header(int sampleRate, int frameSize, int sampleCount) {
            this.sampleRate = sampleRate;
            this.frameSize = frameSize;
            this.sampleCount = sampleCount;
        }
    }

    public static void writeHeader(int size, BitReader buffer) {
        // The array must hold at least seven bytes, or the write to index 6 throws.
        buffer.reset(7);
        byte[] data = buffer.data;
        data[0] = -84;
        data[1] = 64;
        data[2] = -1;
        data[3] = -1;
        // The size is stored big-endian in three bytes, so only its low 24 bits survive; e.g.
        // 70000 gives the bytes 1, 17, 112.
        data[4] = (byte) ((size >> 16) & 255);
        data[5] = (byte) ((size >> 8) & 255);
        data[6] = (byte) (size & 255);
    }

    public static Header parseHeader(ParsableBitArray bits) {
        int syncWord = bits.readBits(16);
        int frameSize = bits.readBits(16);
        int headerSize;
        // A 16-bit size of 65535 escapes to a 24-bit size that follows, and the header is then
        // counted as 7 bytes instead of 4; e.g. a plain size of 1000 gives a totalSize of 1004.
        if (frameSize == 65535) {
            frameSize = bits.readBits(24);
            headerSize = 7;
        } else {
            headerSize = 4;
        }
        int totalSize = frameSize + headerSize;
        // Sync word 0xAC41 adds two trailing bytes
        if (syncWord == 44097) {
            totalSize += 2;
        }
        // A 2-bit value of 3 is followed by an extension read in 2-bit groups, each followed by a
        // continuation bit. The values are discarded; the reads only move the bit position to the
        // fields after them.
        if (bits.readBits(2) == 3) {
            do {
                bits.readBits(2);
            } while (bits.readBit());
        }
        int sequenceCounter = bits.readBits(10);
        // Because of short-circuit evaluation, the 3 bits are read only when the flag bit is set.
        // The skip happens only when that value is also nonzero.
        if (bits.readBit() && bits.readBits(3) > 0) {
            bits.skipBits(2);
        }
        int sampleRate = bits.readBit() ? 48000 : 44100;
        int frameRateIndex = bits.readBits(4);
        int sampleCount;
        // At 44100 only index 13 has a count. Every other 44100 index, and a 48000 index of 14 or
        // 15, falls through to zero.
        if (sampleRate == 44100 && frameRateIndex == 13) {
            sampleCount = SAMPLE_COUNTS[frameRateIndex];
        } else if (sampleRate == 48000 && frameRateIndex < 14) {
            sampleCount = SAMPLE_COUNTS[frameRateIndex];
            // Some 48000 indices add one sample on certain frames, chosen by the sequence counter
            // modulo 5; e.g. index 8 with counter 7 (7 % 5 = 2) gives 800 + 1 = 801, while counter
            // 5 (remainder 0) keeps 800.
            switch (sequenceCounter % 5) {
                case 1:
                    if (frameRateIndex == 3 || frameRateIndex == 8) {
                        sampleCount++;
                    }
                    break;
                case 2:
                    if (frameRateIndex == 8 || frameRateIndex == 11) {
                        sampleCount++;
                    }
                    break;
                case 3:
                    if (frameRateIndex == 3 || frameRateIndex == 8) {
                        sampleCount++;
                    }
                    break;
                case 4:
                    if (frameRateIndex == 3 || frameRateIndex == 8 || frameRateIndex == 11) {
                        sampleCount++;
                    }
                    break;
            }
        } else {
            sampleCount = 0;
        }
        return new Header(sampleRate, totalSize, sampleCount);
    }
}
