/*
 * Defines a binary elliptic curve of field size 163, passing 3, 6 and 7 to the binary base class.
 * Both coefficients are the element 1, the cofactor is 2 and the order is a fixed constant. It
 * reports itself as Koblitz, uses a KoblitzMultiplier and builds its points and field elements as
 * Sect163 types, accepting only coordinate system 6.
 */
package com.walletconnect;

import java.math.BigInteger;

public final class Sect163Curve extends EllipticCurve.AbstractBinary {
    public final Sect163Point infinity;

    public Sect163Curve() {
        super(163, 3, 6, 7);
        // Point at infinity, with null coordinates; getInfinity returns this one instance.
        this.infinity = new Sect163Point(this, null, null, false);
        this.coefficientA = new Sect163FieldElement(BigInteger.valueOf(1L));
        // B is the very same element object as A.
        this.coefficientB = this.coefficientA;
        this.order = new BigInteger(1, HexCodec.decode("04000000000000000000020108A2E0CC0D99F8A5EF"));
        this.cofactor = BigInteger.valueOf(2L);
        // The only value that supportsCoordinateSystem accepts.
        this.coordinateSystem = 6;
    }

    @Override
    public final EllipticCurve cloneCurve() {
        // A new curve built with the same constructor, so it has identical parameters.
        return new Sect163Curve();
    }

    @Override
    public final PointTable3 createDefaultMultiplier() {
        return new KoblitzMultiplier();
    }

    @Override
    public final RequestSlot createPoint(FieldElement fieldElement, FieldElement fieldElement2, boolean z) {
        return new Sect163Point(this, fieldElement, fieldElement2, z);
    }

    @Override
    public final RequestSlot createRawPoint(FieldElement fieldElement, FieldElement fieldElement2, FieldElement[] fieldElementArr, boolean z) {
        return new Sect163Point(this, fieldElement, fieldElement2, fieldElementArr, z);
    }

    @Override
    public final FieldElement fromBigInteger(BigInteger bigInteger) {
        return new Sect163FieldElement(bigInteger);
    }

    @Override
    public final int getFieldSize() {
        return 163;
    }

    @Override
    public final RequestSlot getInfinity() {
        return this.infinity;
    }

    @Override
    public final boolean supportsCoordinateSystem(int i) {
        return i == 6;
    }

    @Override
    public final boolean isKoblitz() {
        return true;
    }
}
