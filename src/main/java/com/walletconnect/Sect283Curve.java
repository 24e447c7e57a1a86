/*
 * Binary-field elliptic curve of field size 283 with coefficients a = 0 and b = 1, a fixed order
 * and cofactor 4. Points are built as Sect283Point with this curve as owner, and field elements as
 * Sect283FieldElement. The point at infinity is created once per curve and returned by
 * getInfinity.
 */
package com.walletconnect;

import java.math.BigInteger;

public final class Sect283Curve
        extends EllipticCurve.AbstractF2m
{
    private static final int COORD_SIZE = 6;

    public final Sect283Point infinityPoint;

    public Sect283Curve()
    {
        // The base constructor receives the field size 283 plus the values 5, 7 and 12.
        super(283, 5, 7, 12);

        this.infinityPoint = new Sect283Point(this, null, null, false);

        this.coefficientA = new Sect283FieldElement(BigInteger.valueOf(0));
        this.coefficientB = new Sect283FieldElement(BigInteger.valueOf(1));
        this.order = new BigInteger(1, HexCodec.decode("01FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFE9AE2ED07577265DFF7F94451E061E163C61"));
        this.cofactor = BigInteger.valueOf(4);
        // coordSystem must equal the only value supportsCoordinates accepts, here 6.
        this.coordSystem = COORD_SIZE;
    }

    @Override
    public EllipticCurve cloneCurve()
    {
        // Each clone is a fresh curve with its own infinity point.
        return new Sect283Curve();
    }

    @Override
    public boolean supportsCoordinates(int i)
    {
        return i == COORD_SIZE;
    }

    @Override
    public boolean isBinary()
    {
        return true;
    }

    @Override
    public FieldElement fromBigInteger(BigInteger bigInteger)
    {
        return new Sect283FieldElement(bigInteger);
    }

    @Override
    public int getFieldSize()
    {
        return 283;
    }

    @Override
    public RequestSlot getInfinity()
    {
        return this.infinityPoint;
    }

    @Override
    public RequestSlot createRawPoint(FieldElement a, FieldElement b, FieldElement[] fieldElements, boolean b1)
    {
        return new Sect283Point(this, a, b, fieldElements, b1);
    }

    @Override
    public RequestSlot createRawPoint(FieldElement a, FieldElement b, boolean b1)
    {
        return new Sect283Point(this, a, b, b1);
    }

    @Override
    public PointTable3 createDefaultLookupTable()
    {
        return new PointTableImpl();
    }
}
