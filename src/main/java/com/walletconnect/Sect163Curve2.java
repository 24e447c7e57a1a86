/*
 * Defines a fixed binary-field elliptic curve of field size 163, with coefficient a equal to 1,
 * cofactor 2 and a single supported coordinate system. Its points and field elements are created
 * as Sect163 types, and encodePoints packs point coordinates into one flat long array for a lookup
 * table.
 */
package com.walletconnect;

import java.math.BigInteger;

public final class Sect163Curve2 extends ECCurve.AbstractF2m {
    public static final ECFieldElement[] PRESETS = {new Sect163FieldElement(Sect163Constants.ONE)};
    public final Sect163Point infinity;

    public Sect163Curve2() {
        super(163, 3, 6, 7);
        // The point at infinity is built once per curve instance with null coordinates and is
        // returned by getInfinity.
        this.infinity = new Sect163Point(this, null, null);
        this.coefficientA = new Sect163FieldElement(BigInteger.valueOf(1L));
        this.coefficientB = new Sect163FieldElement(new BigInteger(1, ByteUtils2.fromHex("020A601907B8C953CA1481EB10512F78744A3205FD")));
        this.order = new BigInteger(1, ByteUtils2.fromHex("040000000000000000000292FE77E70C12A4234C33"));
        this.cofactor = BigInteger.valueOf(2L);
        // Must match supportsCoordinateSystem, which accepts only system 6.
        this.coordinateSystem = 6;
    }

    @Override // com.walletconnect.ECCurve
    public final ECCurve cloneCurve() {
        return new Sect163Curve2();
    }

    @Override // com.walletconnect.ECCurve
    public final PointTable3 encodePoints(ECPoint[] points, int pow) {
        // Each point stores x and then y as three longs each, six per point. For pow 2 the table
        // has 12 longs, with point 0 at 0 to 5 and point 1 at 6 to 11. Only the first pow entries
        // of points are read, so the array must hold at least that many.
        long[] table = new long[pow * 3 * 2];
        int pos = 0;
        for (int i = 0; i < pow; i++) {
            ECPoint p = points[0 + i];
            ByteUtils.copyLimbs(((Sect163FieldElement) p.x).limbs, table, pos);
            int pos2 = pos + 3;
            ByteUtils.copyLimbs(((Sect163FieldElement) p.y).limbs, table, pos2);
            pos = pos2 + 3;
        }
        return new Sect163LookupTable(this, pow, table);
    }

    @Override // com.walletconnect.ECCurve
    public final int getFieldSize() {
        return 163;
    }

    @Override // com.walletconnect.ECCurve
    public final ECFieldElement fromBigInteger(BigInteger x) {
        return new Sect163FieldElement(x);
    }

    @Override // com.walletconnect.ECCurve
    public final boolean isKoblitz() {
        return false;
    }

    @Override // com.walletconnect.ECCurve
    public final boolean supportsCoordinateSystem(int coord) {
        return 6 == coord;
    }

    @Override // com.walletconnect.ECCurve
    public final ECPoint getInfinity() {
        return this.infinity;
    }

    @Override // com.walletconnect.ECCurve
    public final ECPoint createPoint(ECFieldElement x, ECFieldElement y) {
        return new Sect163Point(this, x, y);
    }

    @Override // com.walletconnect.ECCurve
    public final ECPoint createRawPoint(ECFieldElement x, ECFieldElement y, ECFieldElement[] zs) {
        return new Sect163Point(this, x, y, zs);
    }
}
