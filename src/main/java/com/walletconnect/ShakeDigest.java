/*
 * Implements SHAKE on the sponge base class, limited to bit lengths 128 and 256. Finishing appends
 * the 4-bit value 15 when the sponge has not started squeezing yet, squeezes the requested bytes
 * and resets, so the same instance can hash new input afterwards.
 */
package com.walletconnect;

public final class ShakeDigest extends SpongeDigest implements ExtendableOutput {
    public ShakeDigest(int bitLength) {
        super(checkBitLength(bitLength));
    }

    // validated before the superclass constructor runs
    private static int checkBitLength(int bitLength) {
        if (bitLength != 128 && bitLength != 256) {
            throw new IllegalArgumentException(ArgChecks.concat("'bitLength' ", bitLength, " not supported for SHAKE"));
        }
        return bitLength;
    }

    @Override
    public final int doFinal(int offset, byte[] output) {
        // Default output is outputLength divided by 4 bytes; for example, an outputLength of 256
        // gives 64 bytes.
        int length = this.outputLength / 4;
        doFinal(output, offset, length);
        return length;
    }

    @Override
    public final int doFinal(byte[] output, int offset, int length) {
        if (!this.squeezing) {
            // The padding is absorbed only once, so a sponge that is already squeezing goes
            // straight to output.
            absorbBits(15, 4);
        }
        // The length is converted to bits as a long, so 64 bytes become 512 bits and large lengths
        // cannot overflow an int.
        squeeze(offset, length * 8L, output);
        reset();
        return length;
    }

    @Override
    public final String getAlgorithmName() {
        return "SHAKE" + this.outputLength;
    }

    @Override
    public final int getByteLength() {
        return this.outputLength / 4;
    }
}
