/*
 * Holds the parameters of a binary-field elliptic curve and encodes them as a DER sequence. The
 * constructor stores the curve, base point, order, cofactor and seed, then builds a
 * BinaryPolynomial from the curve's field. A field of dimension 1 is described by its name. A
 * higher dimension is read from its reduction polynomial's exponents. toASN1Primitive then writes
 * these values in a fixed order.
 */
package com.walletconnect;

import java.math.BigInteger;

public final class BinaryCurveParams extends Asn1Encodable implements ECParameters {
    /**
     * Encoded as the first element of the sequence.
     */
    public static final BigInteger ONE = BigInteger.valueOf(1L);
    public final EllipticCurve curve;
    public final X9ECPoint basePoint;
    public final BigInteger order;
    public final BigInteger cofactor;
    public final byte[] seed;
    public final BinaryPolynomial polynomial;

    public BinaryCurveParams(EllipticCurve curve, X9ECPoint basePoint, BigInteger order, BigInteger cofactor, byte[] seed) {
        this.curve = curve;
        this.basePoint = basePoint;
        this.order = order;
        this.cofactor = cofactor;
        this.seed = ArrayUtils.cloneBytes(seed);
        // A field of dimension 1 is described by its name alone. Any higher dimension needs the
        // exact SecConstants.CURVE_OID name and a BinaryCurveField, or the constructor throws
        // IllegalArgumentException.
        boolean singleDimension = curve.field.getDimension() == 1;
        CurveBase field = curve.field;
        int[] exponents;
        if (singleDimension) {
            polynomial = new BinaryPolynomial(field.getName());
        } else {
            boolean supported = field.getDimension() > 1 && field.getName().equals(SecConstants.CURVE_OID) && field instanceof BinaryCurveField;
            if (!supported) {
                throw new IllegalArgumentException("'curve' is of an unsupported type");
            }
            exponents = ((BinaryCurveField) field).getPolynomial().exponents;
            int[] exponentsCopy = exponents == null ? null : (int[]) exponents.clone();
            // Three exponents form a trinomial, so {e0, e1, e2} becomes BinaryPolynomial(e2, e1,
            // 0, 0). Five form a pentanomial, so {e0, e1, e2, e3, e4} becomes BinaryPolynomial(e4,
            // e1, e2, e3). Any other count throws.
            if (exponentsCopy.length == 3) {
                polynomial = new BinaryPolynomial(exponentsCopy[2], exponentsCopy[1], 0, 0);
            } else {
                if (exponentsCopy.length != 5) {
                    throw new IllegalArgumentException("Only trinomial and pentomial curves are supported");
                }
                polynomial = new BinaryPolynomial(exponentsCopy[4], exponentsCopy[1], exponentsCopy[2], exponentsCopy[3]);
            }
        }
    }

    /**
     * The sequence is written in this order: version, polynomial, curve with seed, base point and
     * order. The cofactor follows only when it is non-null, so the sequence has five or six
     * elements.
     */
    @Override
    public final Asn1Object toASN1Primitive() {
        Asn1Vector vector = new Asn1Vector(6);
        vector.add(new Asn1Integer(ONE));
        vector.add(polynomial);
        vector.add(new X9Curve(curve, seed));
        vector.add(basePoint);
        vector.add(new Asn1Integer(order));
        if (cofactor != null) {
            vector.add(new Asn1Integer(cofactor));
        }
        return new DerSequence(vector);
    }
}
