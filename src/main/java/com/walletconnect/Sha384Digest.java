/*
 * Computes a 48-byte digest on top of DigestBase's eight 64-bit state words. reset loads fixed
 * starting words, doFinal finishes the input and writes the first six words, and copy or copyIn
 * duplicate state between instances.
 */
package com.walletconnect;

public final class Sha384Digest extends DigestBase {
    @Override
    public final Copyable3 copy() {
        return new Sha384Digest(this);
    }

    /**
     * out needs at least offset + 48 bytes, since six 8-byte words give the 48 that is returned;
     * the reset afterwards lets the instance be reused.
     */
    @Override
    public final int doFinal(int offset, byte[] out) {
        finish();
        ByteUtils.writeLong(offset, this.h0, out);
        ByteUtils.writeLong(offset + 8, h1, out);
        ByteUtils.writeLong(offset + 16, h2, out);
        ByteUtils.writeLong(offset + 24, h3, out);
        ByteUtils.writeLong(offset + 32, this.h4, out);
        ByteUtils.writeLong(offset + 40, h5, out);
        reset();
        return 48;
    }

    @Override
    public final int getDigestLength() {
        return 48;
    }

    @Override
    public final void copyIn(Copyable3 in) {
        // Passing any other Copyable3 type throws ClassCastException.
        copyStateFrom((Sha384Digest) in);
    }

    @Override
    public final String getAlgorithmName() {
        return "SHA-384";
    }

    @Override
    public final void reset() {
        super.reset();
        this.h0 = -3766243637369397544L;
        h1 = 7105036623409894663L;
        h2 = -7973340178411365097L;
        h3 = 1526699215303891257L;
        this.h4 = 7436329637833083697L;
        h5 = -8163818279084223215L;
        h6 = -2662702644619276377L;
        h7 = 5167115440072839076L;
    }

    public Sha384Digest() {
    }

    public Sha384Digest(Sha384Digest sourceDigest) {
        super(sourceDigest);
    }
}
