/*
 * A prime-field curve of the form y^2 = x^3 + ax + b with a = 0 and b = 5. The field modulus,
 * group order and cofactor 1 are fixed, and coordinate system 2 is the only one supported. Each
 * instance has its own point at infinity, and the factory methods build BinaryCurvePoint objects
 * tied to this curve.
 */
package com.walletconnect;

import java.math.BigInteger;

/**
 * a Weierstrass curve.
 */
public final class PrimeCurve extends EllipticCurve.PrimeFieldCurve {
    // Modulus of the underlying prime field.
    public static final BigInteger fieldOrder = new BigInteger(1, HexCodec.decode(
            "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEFFFFE56D"
                    ));

    /**
     * Has null coordinates and no compression; getInfinity returns this same object each time.
     */
    public final BinaryCurvePoint infinityPoint;

    public PrimeCurve() {
        // The modulus goes to the superclass first, and the coefficients, order and cofactor are
        // then set on the fields it defines.
        super(fieldOrder);
        this.infinityPoint
                = new BinaryCurvePoint(this, null, null, false);
        {
            BigInteger br = CurveConstants.ZERO;
            this.coefficientA = new ECFieldElement(br);
        }

        {
            this.coefficientB = new ECFieldElement(BigInteger.valueOf(5));
        }

        {
            BigInteger br = new BigInteger(1, HexCodec.decode(
                    "010000000000000000000000000001DCE8D2EC6184CAF0A971769FB1F7"));
            this.order = br;
        }

        {
            this.cofactor = BigInteger.valueOf(1);
        }
        // Matches the single value that supportsCoordinateSystem accepts.
        this.coordinateSystem = 2;
    }

    @Override
    public final EllipticCurve instancePrime() {
        // Each call builds a new curve with the same fixed parameters.
        return new PrimeCurve();
    }

    @Override
    public final boolean supportsCoordinateSystem(int coord) {
        return coord == 2;
    }

    @Override
    public final int getFieldSize() {
        // Derived from the field modulus, so it always gives the same bit length for every
        // instance.
        return fieldOrder.bitLength();
    }

    @Override
    public final FieldElement fromBigInteger(BigInteger w) {
        return new ECFieldElement(w);
    }

    @Override
    public final RequestSlot createPoint(FieldElement x, FieldElement y, boolean withCompression) {
        // Points are made with this curve as their owner; the infinity point is the one made with
        // null coordinates.
        return new BinaryCurvePoint(this, x, y,  withCompression);
    }

    @Override
    public final RequestSlot createPointWithZs(FieldElement x, FieldElement y, FieldElement[] zs, boolean withCompression) {
        return new BinaryCurvePoint(this, x, y, zs,withCompression);
    }

    @Override
    public final RequestSlot getInfinity() {
        return infinityPoint;
    }
}
