/*
 * Performs point arithmetic in Jacobian coordinates on curve points whose field elements are
 * seven-int limb arrays reduced against TypeConverters.modulus. Doubling and addition run directly
 * on limb arrays through TypeConverters and ByteUtils, using scratch arrays and skipping
 * multiplications when a Z coordinate is one. Tripling and subtraction are built from twice and
 * add. Infinity and a zero Y are handled before any arithmetic, and a computed point keeps the
 * receiver's curve and normalized flag.
 */
package com.walletconnect;

public final class ECPointJacobian extends RequestSlot.Base {
    public ECPointJacobian(CurveParams curve, FieldElement x, FieldElement y, boolean normalized) {
        super(curve, x, y);
        // Throws only when exactly one of x and y is null; both null or both present is accepted.
        if ((x == null) != (y == null)) {
            throw new IllegalArgumentException("Exactly one of the field elements is null");
        }
        this.normalized = normalized;
    }

    /**
     * Takes the Z coordinates as an array, but the arithmetic below reads only zs[0].
     */
    public ECPointJacobian(CurveParams curve, FieldElement x, FieldElement y, FieldElement[] zs, boolean normalized) {
        super(curve, x, y, zs);
        this.normalized = normalized;
    }

    @Override
    public final RequestSlot threeTimes() {
        // Infinity and a zero Y are returned unchanged; any other point gives twice() added to
        // itself.
        if (isInfinity()) {
            return this;
        }
        if (this.y.isZero()) {
            return this;
        }
        return twice().add(this);
    }

    @Override
    public final RequestSlot twice() {
        if (isInfinity()) {
            return this;
        }
        CurveParams curve = this.curve;
        ECFieldElementS y1 = (ECFieldElementS) this.y;
        // A zero Y makes the doubled point the curve's infinity.
        if (y1.isZero()) {
            return curve.infinity();
        }
        ECFieldElementS x1 = (ECFieldElementS) this.x;
        ECFieldElementS z1 = (ECFieldElementS) this.zs[0];
        // The scratch arrays t0 to t3 each hold several intermediate values in turn, so which
        // value an array holds depends on the exact order of the calls below.
        int[] t0 = new int[7];
        int[] t1 = new int[7];
        int[] t2 = new int[7];
        int[] y1Limbs = y1.limbs;
        TypeConverters.square(y1Limbs, t2);
        int[] t3 = new int[7];
        TypeConverters.square(t2, t3);
        boolean z1IsOne = z1.isOne();
        int[] z1Limbs = z1.limbs;
        int[] z1Squared;
        // When Z1 is one, Z1 squared is Z1 itself, so the squaring is skipped and Z1's limbs are
        // used directly.
        if (!z1IsOne) {
            TypeConverters.square(z1Limbs, t1);
            z1Squared = t1;
        } else {
            z1Squared = z1Limbs;
        }
        // t1 ends up holding (X1 - Z1²)(X1 + Z1²), doubled by addWithCarry, with the carry folded
        // back by applyCarry.
        TypeConverters.subtract(x1.limbs, z1Squared, t0);
        int[] x1Limbs = x1.limbs;
        TypeConverters.add(x1Limbs, z1Squared, t1);
        TypeConverters.multiply(t1, t0, t1);
        int carry = ByteUtils.addWithCarry(t1, t1, t1);
        TypeConverters.applyCarry(t1, carry);
        TypeConverters.multiply(t2, x1Limbs, t2);
        int carry2 = ByteUtils.multiplySmall(7, t2);
        TypeConverters.applyCarry(t2, carry2);
        int carry3 = ByteUtils.multiplySmallAdd(7, t3, t0);
        TypeConverters.applyCarry(t0, carry3);
        // x3 wraps t3 before the next lines write its final value (t1 squared minus t2 twice), so
        // these writes must not be reordered.
        ECFieldElementS x3 = new ECFieldElementS(t3);
        TypeConverters.square(t1, t3);
        TypeConverters.subtract(t3, t2, t3);
        TypeConverters.subtract(t3, t2, t3);
        ECFieldElementS y3 = new ECFieldElementS(t2);
        TypeConverters.subtract(t2, t3, t2);
        TypeConverters.multiply(t2, t1, t2);
        TypeConverters.subtract(t2, t0, t2);
        ECFieldElementS z3 = new ECFieldElementS(t1);
        // The value wrapped as z3 is combined with Y1's limbs. If that overflows seven limbs, or
        // if the top limb is all ones and the value is at or above the modulus, reduceOnce brings
        // it back into range. It is then multiplied by Z1 unless Z1 is one.
        if (ByteUtils.addShifted(7, 0, y1Limbs, t1) != 0
                || t1[6] == -1 && ByteUtils.isGreaterOrEqual(t1, TypeConverters.modulus)) {
            TypeConverters.reduceOnce(t1);
        }
        if (!z1IsOne) {
            TypeConverters.multiply(t1, z1Limbs, t1);
        }
        return new ECPointJacobian(curve, x3, y3, new FieldElement[]{z3}, this.normalized);
    }

    @Override
    public final RequestSlot negate() {
        if (isInfinity()) {
            return this;
        }
        // Negation only changes Y; X and the Z array are passed on unchanged.
        return new ECPointJacobian(this.curve, this.x, this.y.negate(), this.zs, this.normalized);
    }

    @Override
    public final RequestSlot add(RequestSlot other) {
        // Infinity on either side returns the other operand; the same object on both sides is
        // doubled instead.
        if (isInfinity()) {
            return other;
        }
        if (other.isInfinity()) {
            return this;
        }
        if (this == other) {
            return twice();
        }
        CurveParams curve = this.curve;
        ECFieldElementS x1 = (ECFieldElementS) this.x;
        ECFieldElementS y1 = (ECFieldElementS) this.y;
        ECFieldElementS x2 = (ECFieldElementS) other.x;
        // The second operand's Y limbs are read from other.getZ(), and its Z from other.getZ1().
        ECFieldElementS y2 = (ECFieldElementS) other.getZ();
        ECFieldElementS z1 = (ECFieldElementS) this.zs[0];
        ECFieldElementS z2 = (ECFieldElementS) other.getZ1();
        int[] wide = new int[14];
        int[] t1 = new int[7];
        int[] t2 = new int[7];
        int[] t3 = new int[7];
        boolean z1IsOne = z1.isOne();
        int[] z1Limbs = z1.limbs;
        int[] u2;
        int[] s2;
        // Each operand's X and Y are scaled by the other's Z squared and Z cubed, giving both a
        // common denominator. A Z of one lets the raw limbs be used.
        if (z1IsOne) {
            u2 = x2.limbs;
            s2 = y2.limbs;
        } else {
            TypeConverters.square(z1Limbs, t2);
            TypeConverters.multiply(t2, x2.limbs, t1);
            TypeConverters.multiply(t2, z1Limbs, t2);
            TypeConverters.multiply(t2, y2.limbs, t2);
            u2 = t1;
            s2 = t2;
        }
        boolean z2IsOne = z2.isOne();
        int[] z2Limbs = z2.limbs;
        int[] u1;
        int[] s1;
        if (z2IsOne) {
            u1 = x1.limbs;
            s1 = y1.limbs;
        } else {
            TypeConverters.square(z2Limbs, t3);
            TypeConverters.multiply(t3, x1.limbs, wide);
            TypeConverters.multiply(t3, z2Limbs, t3);
            TypeConverters.multiply(t3, y1.limbs, t3);
            u1 = wide;
            s1 = t3;
        }
        int[] h = new int[7];
        TypeConverters.subtract(u1, u2, h);
        TypeConverters.subtract(s1, s2, t1);
        // Equal scaled X values mean the points are the same or opposite: equal scaled Y doubles,
        // otherwise the sum is infinity.
        if (ByteUtils.isZero(h)) {
            return ByteUtils.isZero(t1) ? twice() : curve.infinity();
        }
        TypeConverters.square(h, t2);
        int[] t4 = new int[7];
        TypeConverters.multiply(t2, h, t4);
        TypeConverters.multiply(t2, u1, t2);
        // A zero H cubed is cleared explicitly instead of being passed through addModulus.
        if (ByteUtils.isZero(t4)) {
            t4[0] = 0;
            t4[1] = 0;
            t4[2] = 0;
            t4[3] = 0;
            t4[4] = 0;
            t4[5] = 0;
            t4[6] = 0;
        } else {
            ByteUtils.addModulus(TypeConverters.modulus, t4, t4);
        }
        // The 14-int array wide collects a double-width product for Y3. If accumulating t4 times
        // t1 carries out, or the value reaches the wide modulus, the 11-word complement is added
        // and the carry is propagated before reduce folds it into t4.
        ByteUtils.multiplyWide(s1, t4, wide);
        int carry = ByteUtils.addWithCarry(t2, t2, t4);
        TypeConverters.applyCarry(t4, carry);
        ECFieldElementS x3 = new ECFieldElementS(t3);
        TypeConverters.square(t1, t3);
        TypeConverters.subtract(t3, t4, t3);
        ECFieldElementS y3 = new ECFieldElementS(t4);
        TypeConverters.subtract(t2, t3, t4);
        if ((ByteUtils.multiplyAddWide(t4, t1, wide) != 0
                || wide[13] == -1 && ByteUtils.isGreaterOrEqualWords(14, wide, TypeConverters.modulusWide))
                && ByteUtils.addWords(11, TypeConverters.modulusWideComplement, wide) != 0) {
            ByteUtils.incrementFrom(14, 11, wide);
        }
        TypeConverters.reduce(wide, t4);
        ECFieldElementS z3 = new ECFieldElementS(h);
        // Z3 is H times Z1 times Z2, and each factor is skipped when that Z is one.
        if (!z1IsOne) {
            TypeConverters.multiply(h, z1Limbs, h);
        }
        if (!z2IsOne) {
            TypeConverters.multiply(h, z2Limbs, h);
        }
        return new ECPointJacobian(curve, x3, y3, new FieldElement[]{z3}, this.normalized);
    }

    @Override
    public final RequestSlot subtract(RequestSlot other) {
        // Cases are checked in this order: the same object gives threeTimes, infinity here returns
        // other, infinity there doubles this, and a zero Y returns other. Otherwise the result is
        // twice() plus other.
        if (this == other) {
            return threeTimes();
        }
        if (isInfinity()) {
            return other;
        }
        if (other.isInfinity()) {
            return twice();
        }
        if (this.y.isZero()) {
            return other;
        }
        return twice().add(other);
    }
}
