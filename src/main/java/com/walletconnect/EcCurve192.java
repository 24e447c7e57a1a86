/*
 * Defines an elliptic curve over the prime Q, with the coefficients, order and cofactor set in its
 * constructor. It creates its points and field elements as EcPoint192 and EcFieldElement192, whose
 * values are six 32-bit words; randomFieldElementMult draws them in that layout and the lookup
 * table packs them that way.
 */
package com.walletconnect;

import java.math.BigInteger;
import java.security.SecureRandom;

// Curve over a 192-bit prime field with a = 0 and b = 3, using coordinate system 2.
public final class EcCurve192 extends ECCurve.AbstractFp {

    // Prime of the underlying field.
    public static final BigInteger Q = EcFieldElement192.Q;

    // Holds the field element one.
    public static final ECFieldElement[] precomputed = new ECFieldElement[] {
            new EcFieldElement192(ECConstants.ONE)
    };

    // Cached point at infinity.
    public final EcPoint192 infinity = new EcPoint192(this, null, null);

    public EcCurve192() {
        super(Q);
        this.a = new EcFieldElement192(ECConstants.ZERO);
        this.b = new EcFieldElement192(BigInteger.valueOf(3L));
        this.order = new BigInteger(1, ByteUtils2.decodeHex("FFFFFFFFFFFFFFFFFFFFFFFE26F2FC170F69466A74DEFD8D"));
        this.cofactor = BigInteger.valueOf(1L);
        // supportsCoordinateSystem accepts only 2, so this value must stay in step with that
        // check.
        this.coord = 2;
    }

    @Override
    public final ECCurve cloneCurve() {
        return new EcCurve192();
    }

    @Override
    public final boolean supportsCoordinateSystem(int features) {
        return features == 2;
    }

    @Override
    public final int getFieldSize() {
        return Q.bitLength();
    }

    @Override
    public final ECPoint getInfinity() {
        return this.infinity;
    }

    @Override
    public final ECFieldElement fromBigInteger(BigInteger x) {
        return new EcFieldElement192(x);
    }

    @Override
    public final ECPoint createRawPoint(ECFieldElement x, ECFieldElement y) {
        return new EcPoint192(this, x, y);
    }

    @Override
    public final ECPoint createRawPoint(ECFieldElement x, ECFieldElement y,
                                        ECFieldElement[] zs) {
        return new EcPoint192(this, x, y, zs);
    }

    // Draws random field elements below the prime until one is non-zero.
    @Override
    public final ECFieldElement randomFieldElementMult(SecureRandom imp) {
        int[] r = new int[6];
        int rr;
        do {
            byte[] tmp = new byte[6 * 4];
            // 24 random bytes are read into r as six little-endian words. The draw repeats
            // whenever NatUtil.lessThan reports 0 against AmountUtils.PRIME, so only values it
            // ranks below that prime leave this loop.
            do {
                imp.nextBytes(tmp);
                ByteUtils.littleEndianToInt(tmp, r, 0, 6);
            } while (NatUtil.lessThan(6, r, AmountUtils.PRIME) == 0);

            // rr ORs all six words, so it is zero only for the value zero. For rr = 0 the outer
            // test gives (0 - 1) >> 31 = -1 and the loop repeats. For any other rr, (rr & 1) | (rr
            // >>> 1) is at least 1, the shift gives 0 and the loop ends.
            rr = 0;
            for (int i = 0; i < 6; i++) {
                rr |= r[i];
            }
        } while ((((rr & 1) | (rr >>> 1)) - 1) >> 31 != 0);

        return new EcFieldElement192(r);
    }

    @Override
    public final ECLookupTable createCacheSafeLookupTable(ECPoint[] points, int topPlus) {
        int len = 6;
        // Each point takes 12 ints, its x words and then its y words. With topPlus = 3 the table
        // holds 36 ints, and the second point's x starts at 12 and its y at 18. Coordinates must
        // be EcFieldElement192, or the casts throw.
        int[] table = new int[(topPlus * len * 2)];
        int pos = 0;
        for (int i = 0; i < topPlus; ++i) {
            ECPoint p = points[0 + i];
            ByteUtils.copyInts(pos, ((EcFieldElement192) p.x).x, table);
            pos += len;
            ByteUtils.copyInts(pos, ((EcFieldElement192) p.y).x, table);
            pos += len;
        }

        return new EcPointTable192(this, topPlus, table);
    }
}
