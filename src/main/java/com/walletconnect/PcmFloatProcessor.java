/*
 * Audio step in two halves. a accepts encodings 536870912, 805306368 and 4 and throws eq.b for any
 * other. g then converts each packed little-endian integer sample to a 4-byte float, using the
 * path chosen by this.b.c. Both paths scale by 4.656612875245797E-10, which is 1/2^31, so results
 * fall in [-1, 1).
 */
package com.walletconnect;

import java.nio.Buffer;
import java.nio.ByteBuffer;

// Converts packed 24-bit and 32-bit integer samples into float samples.
public final class PcmFloatProcessor extends hz {

    public static final int NAN_BITS = Float.floatToIntBits(Float.NaN);

    @Override
    public final eq.a a(eq.a audioFormat) throws eq.b {
        boolean supported = true;
        int encoding = audioFormat.c;
        int sampleRate = audioFormat.a;
        int channelCount = audioFormat.b;
        if (encoding != 536870912 && encoding != 805306368 && encoding != 4) {
            supported = false;
        }
        if (!supported) {
            throw new eq.b(audioFormat);
        }
        if (encoding != 4) {
            // Both integer encodings map to encoding 4 at the same sample rate and channel count,
            // while input already at 4 gets eq.a.e instead.
            return new eq.a(sampleRate, channelCount, 4);
        }
        return eq.a.e;
    }

    @Override
    public final void g(ByteBuffer inputBuffer) {
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        ByteBuffer outputBuffer;
        int frameCount = limit - position;
        int encoding = this.b.c;
        int nanBits = NAN_BITS;
        if (encoding != 536870912) {
            if (encoding != 805306368) {
                // Only the two integer encodings have a conversion path, so any other value,
                // including 4, throws.
                throw new IllegalStateException();
            } else {
                outputBuffer = j(frameCount);
                while (position < limit) {
                    // Four bytes are read low byte first, so bytes 00 00 00 80 form 0x80000000 and
                    // scale to exactly -1.0.
                    int floatBits = Float.floatToIntBits((float) ((inputBuffer.get(position) & 255 | (inputBuffer.get(position + 1) & 255) << 8 | (inputBuffer.get(position + 2) & 255) << 16 | (inputBuffer.get(position + 3) & 255) << 24) * 4.656612875245797E-10));
                    if (floatBits == nanBits) {
                        floatBits = Float.floatToIntBits(0.0f);
                    }
                    outputBuffer.putInt(floatBits);
                    position += 4;
                }
            }
        } else {
            // Each 3-byte sample becomes a 4-byte float, so 12 input bytes pass 16 to j; bytes 00
            // 00 80 shift to 0x80000000, giving -1.0.
            outputBuffer = j((frameCount / 3) * 4);
            while (position < limit) {
                // 24-bit samples are shifted into the upper bytes before scaling.
                int floatBits2 = Float.floatToIntBits((float) ((((inputBuffer.get(position) & 255) << 8) | ((inputBuffer.get(position + 1) & 255) << 16) | ((inputBuffer.get(position + 2) & 255) << 24)) * 4.656612875245797E-10));
                if (floatBits2 == nanBits) {
                    floatBits2 = Float.floatToIntBits(0.0f);
                }
                outputBuffer.putInt(floatBits2);
                position += 3;
            }
        }
        ((Buffer) inputBuffer).position(inputBuffer.limit());
        ((Buffer) outputBuffer).flip();
    }
}
