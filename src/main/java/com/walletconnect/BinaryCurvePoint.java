/*
 * Adds, doubles, triples and negates points whose coordinates are 7-word field elements in
 * projective form, with the z value kept in zs[0]. add and twice do the field work directly on int
 * arrays through Field224 and NatMath, while triple and twicePlus are built from twice and add.
 * Each result is a new point carrying this point's compression flag, and the infinity and y-zero
 * cases return before any field work.
 */
package com.walletconnect;

public final class BinaryCurvePoint extends RequestSlot.FieldPoint {
    public BinaryCurvePoint(Curve curve, FieldElement x, FieldElement y, boolean withCompression) {
        super(curve, x, y);
        // Rejects a point where exactly one coordinate is null; both null or both set pass.
        if (((x == null) ? 1 : 0) != ((y == null) ? 1 : 0)) {
            throw new IllegalArgumentException("Exactly one of the field elements is null");
        }
        this.compressed = withCompression;
    }

    public BinaryCurvePoint(Curve curve, FieldElement x, FieldElement y, FieldElement[] zs, boolean withCompression) {
        super(curve, x, y, zs);
        this.compressed = withCompression;
    }

    @Override
    public final RequestSlot add(RequestSlot b) {
        if (isInfinity()) {
            return b;
        }
        if (b.isInfinity()) {
            return this;
        }
        // Only the same object is caught here; an equal but distinct point is doubled later, when
        // both differences come out zero.
        if (this == b) {
            return twice();
        }
        Curve curve = this.curve;
        ECFieldElement x1 = (ECFieldElement) this.x;
        ECFieldElement y1 = (ECFieldElement) this.y;
        ECFieldElement x2 = (ECFieldElement) b.x;
        ECFieldElement y2 = (ECFieldElement) b.getRawY();
        ECFieldElement z1 = (ECFieldElement) this.zs[0];
        ECFieldElement z2 = (ECFieldElement) b.getRawZ();
        int[] Ax = new int[14];
        int[] t1 = new int[7];
        int[] t2 = new int[7];
        int[] t3 = new int[7];

        boolean z1IsOne = z1.isOne();
        int[] Ax2 = z1.values;
        int[] Bx1;
        int[] By1;
        // Brings the other point onto this point's z: unless z1 is one, x2 is scaled by z1² and y2
        // by z1³; the next block scales x1 and y1 by z2 the same way.
        if (z1IsOne) {
            Bx1 = x2.values;
            By1 = y2.values;
        } else {
            Field224.square(Ax2, t2);
            Field224.multiply(t2, x2.values, t1);
            Field224.multiply(t2, Ax2, t2);
            Field224.multiply(t2, y2.values, t2);
            Bx1 = t1;
            By1 = t2;
        }
        boolean z2IsOne = z2.isOne();
        int[] Az2 = z2.values;
        int[] Bx2;
        int[] By2;
        if (z2IsOne) {
            Bx2 = x1.values;
            By2 = y1.values;
        } else {
            Field224.square(Az2, t3);
            Field224.multiply(t3, x1.values, Ax);
            Field224.multiply(t3, Az2, t3);
            Field224.multiply(t3, y1.values, t3);
            Bx2 = Ax;
            By2 = t3;
        }
        int[] lambda_num = new int[7];
        // lambda_num holds H, the difference of the scaled x values, and t1 holds R, the
        // difference of the scaled y values.
        Field224.subtract(Bx2, Bx1, lambda_num);
        Field224.subtract(By2, By1, t1);
        // Equal x: with R also zero the points coincide and are doubled, otherwise they are
        // negatives of each other and the sum is infinity.
        if (NatMath.isZero(lambda_num)) {
            if (NatMath.isZero(t1)) {
                return twice();
            }
            return curve.getInfinity();
        }
        // t2 becomes H², lambda_den becomes H³, then t2 becomes H² times the scaled x1.
        Field224.square(lambda_num, t2);
        int[] lambda_den = new int[7];
        Field224.multiply(t2, lambda_num, lambda_den);
        Field224.multiply(t2, Bx2, t2);
        // Negates H³ by subtracting it from MODULUS; zero stays zero so the result never equals
        // MODULUS itself.
        if (NatMath.isZero(lambda_den)) {
            lambda_den[0] = 0;
            lambda_den[1] = 0;
            lambda_den[2] = 0;
            lambda_den[3] = 0;
            lambda_den[4] = 0;
            lambda_den[5] = 0;
            lambda_den[6] = 0;
        } else {
            NatMath.sub(Field224.MODULUS, lambda_den, lambda_den);
        }
        // Ax collects a 14-word unreduced sum, the scaled y1 times the negated H³ plus R times the
        // new difference, and is reduced once at the end.
        NatMath.mul(By2, lambda_den, Ax);
        Field224.reduce32(lambda_den, NatMath.addBothTo(t2, t2, lambda_den));
        ECFieldElement xZo = new ECFieldElement(t3);
        Field224.square(t1, t3);
        Field224.subtract(t3, lambda_den, t3);
        ECFieldElement yZo = new ECFieldElement(lambda_den);
        Field224.subtract(t2, t3, lambda_den);
        // If that accumulation carries out or reaches MODULUS_EXT, a correction is added so
        // Field224.reduce receives an in-range input.
        if ((NatMath.mulAddTo(lambda_den, t1, Ax) != 0 || (Ax[13] == -1 && NatMath.gte(14, Ax, Field224.MODULUS_EXT))) && NatMath.addTo(9, Field224.MODULUS_EXT_INV, Ax) != 0) {
            NatMath.incAt(14, 9, Ax);
        }
        Field224.reduce(Ax, lambda_den);
        // The new z is H times z1 and z2, skipping any factor equal to one.
        ECFieldElement z_iny = new ECFieldElement(lambda_num);
        if (!z1IsOne) {
            Field224.multiply(lambda_num, Ax2, lambda_num);
        }
        if (!z2IsOne) {
            Field224.multiply(lambda_num, Az2, lambda_num);
        }
        return new BinaryCurvePoint(curve, xZo, yZo, new FieldElement[]{z_iny}, this.compressed);
    }

    @Override
    public final RequestSlot negate() {
        if (isInfinity()) {
            return this;
        }
        // Only y is negated; x and the zs array are passed on unchanged.
        return new BinaryCurvePoint(this.curve, x, y.negate(), this.zs, this.compressed);
    }

    @Override
    public final RequestSlot triple() {
        // A y-zero point doubles to infinity, and adding it back yields the point itself, so such
        // points and infinity return this.
        if (!isInfinity() && !y.isZero()) {
            return twice().add(this);
        }
        return this;
    }

    @Override
    public final RequestSlot twice() {
        if (isInfinity()) {
            return this;
        }
        Curve curve = this.curve;
        ECFieldElement y1 = (ECFieldElement) this.y;
        if (y1.isZero()) {
            return curve.getInfinity();
        }
        ECFieldElement x1 = (ECFieldElement) this.x;
        ECFieldElement z1 = (ECFieldElement) this.zs[0];
        // Uses M = 3x² as the slope with no z term, S = 4xy² by a two-bit shift, and 8y⁴ by a
        // three-bit shift into t1.
        int[] y12Squared = new int[7];
        int[] y1Values = y1.values;
        Field224.square(y1Values, y12Squared);
        int[] t2 = new int[7];
        Field224.square(y12Squared, t2);
        int[] x1y12 = new int[7];
        Field224.square(x1.values, x1y12);
        Field224.reduce32(x1y12, NatMath.addBothTo(x1y12, x1y12, x1y12));
        Field224.multiply(y12Squared, x1.values, y12Squared);
        Field224.reduce32(y12Squared, NatMath.shiftUp2(7, y12Squared));
        int[] t1 = new int[7];
        Field224.reduce32(t1, NatMath.shiftUp3(7, t2, t1));
        ECFieldElement xZo = new ECFieldElement(t2);
        // The new x is M² − 2S, and the new y below is M(S − x) − 8y⁴.
        Field224.square(x1y12, t2);
        Field224.subtract(t2, y12Squared, t2);
        Field224.subtract(t2, y12Squared, t2);
        ECFieldElement yZo = new ECFieldElement(y12Squared);
        Field224.subtract(y12Squared, t2, y12Squared);
        Field224.multiply(y12Squared, x1y12, y12Squared);
        Field224.subtract(y12Squared, t1, y12Squared);
        ECFieldElement z_iny = new ECFieldElement(x1y12);
        // z becomes 2y by a one-bit shift, brought back below MODULUS when the shift carries or
        // the value reaches it, then multiplied by z1 unless z1 is one.
        if (NatMath.shiftUpBit(7, 0, y1Values, x1y12) != 0 || (x1y12[6] == -1 && NatMath.gte224(x1y12, Field224.MODULUS))) {
            NatMath.add33To(7, 6803, x1y12);
        }
        if (!z1.isOne()) {
            Field224.multiply(x1y12, z1.values, x1y12);
        }
        return new BinaryCurvePoint(curve, xZo, yZo, new FieldElement[]{z_iny}, this.compressed);
    }

    @Override
    public final RequestSlot twicePlus(RequestSlot b) {
        if (this == b) {
            return triple();
        }
        if (isInfinity()) {
            return b;
        }
        if (b.isInfinity()) {
            return twice();
        }
        // With y zero, twice() is infinity, so 2P + b is just b.
        if (y.isZero()) {
            return b;
        }
        return twice().add(b);
    }
}
