/*
 * Defines a binary-field curve of field size 409, with Sect409FieldElement coordinates and
 * Sect409K1Point points. The constructor passes field parameters to EllipticCurve.Config and then
 * sets a, b, the order, cofactor and coordinate system. a and b are built through fromBigInteger,
 * so they share this curve's element type. createCacheTable packs points into a flat long table
 * wrapped by Sect409K1PointTable. Each instance has a single infinity point.
 */
package com.walletconnect;

import java.math.BigInteger;

public final class Sect409K1Curve extends EllipticCurve.Config {
    public static final ECFieldElement[] DEFAULT_COORDS = {new Sect409FieldElement(SecConstants.DEFAULT_VALUE)};
    /**
     * Built with null coordinates; getInfinity returns this same object every time.
     */
    public final Sect409K1Point infinity = new Sect409K1Point(this, null, null);

    public Sect409K1Curve() {
        super(409, 87, 0, 0);
        coefficientA = fromBigInteger(BigInteger.valueOf(1));
        // new BigInteger(1, ...) reads the hex bytes as an unsigned big-endian number, so the
        // value is never negative.
        coefficientB = fromBigInteger(new BigInteger(1, ByteUtils2.decodeHex("0021A5C2C8EE9FEB5C4B9A753B7B476B7FD6422EF1F3DD674761FA99D6AC27C8A9A197B272822F6CD57A55AA4F50AE317B13545F")));
        order = new BigInteger(1, ByteUtils2.decodeHex("010000000000000000000000000000000000000000000000000001E2AAD6A612F33307BE5FA47C3C9E052F838164CD37D9A21173"));
        cofactor = BigInteger.valueOf(2);
        // Coordinate system 6 is the only one supportsCoordinate accepts.
        coordinateSystem = 6;
    }

    /**
     * Each call gives a fresh, fully configured curve with its own infinity point.
     */
    @Override
    public final EllipticCurve newInstance() {
        return new Sect409K1Curve();
    }

    @Override
    public final PointTable3 createCacheTable(ECPoint[] points, int count) {
        // Each point takes 14 longs, 7 for x then 7 for y, so 3 points need 42 and point i starts
        // at 14 * i.
        long[] table = new long[count * 7 * 2];
        int offset = 0;
        for (int i = 0; i < count; ++i) {
            // Only the first count points are read. Their coordinates must be Sect409FieldElement,
            // or the casts throw ClassCastException.
            ECPoint point = points[0 + i];
            NatUtil.pack(((Sect409FieldElement) point.x).values, table, offset);
            offset += 7;
            NatUtil.pack(((Sect409FieldElement) point.y).values, table, offset);
            offset += 7;
        }
        return new Sect409K1PointTable(this, count, table);
    }

    @Override
    public final ECPoint createPoint(ECFieldElement x, ECFieldElement y) {
        return new Sect409K1Point(this, x, y);
    }

    @Override
    public final ECPoint createPointWithCoords(ECFieldElement x, ECFieldElement y, ECFieldElement[] coords) {
        return new Sect409K1Point(this, x, y, coords);
    }

    @Override
    public final ECFieldElement fromBigInteger(BigInteger bigInteger) {
        return new Sect409FieldElement(bigInteger);
    }

    @Override
    public final int getFieldSize() {
        return 409;
    }

    @Override
    public final ECPoint getInfinity() {
        return infinity;
    }

    @Override
    public final boolean supportsCoordinate(int i) {
        return i == 6;
    }

    @Override
    public final boolean supportsCofactor() {
        return false;
    }
}
