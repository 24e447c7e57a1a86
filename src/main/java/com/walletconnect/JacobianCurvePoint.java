/*
 * Adds, doubles, triples and negates elliptic-curve points held in Jacobian coordinates, each
 * coordinate an eight-int field value, and every operation short-circuits on the point at
 * infinity. add and twice compute straight into fresh int arrays with FieldArithmetic and
 * ByteUtils, wrapping some arrays in the result's field elements before the arrays are filled.
 * triple and twiceAdd are built from twice followed by add. New points take this point's curve and
 * compressed flag.
 */
package com.walletconnect;

public final class JacobianCurvePoint extends RequestSlot.PrimeFieldPoint {
    public JacobianCurvePoint(br1 curve, FieldElement x, FieldElement y, boolean compressed) {
        super(curve, x, y);
        // x and y must be both null or both set; a mismatch is rejected.
        if ((x == null) != (y == null)) {
            throw new IllegalArgumentException("Exactly one of the field elements is null");
        }
        this.compressed = compressed;
    }

    /**
     * add and twice pass zs as a one-element array holding Z.
     */
    public JacobianCurvePoint(br1 curve, FieldElement x, FieldElement y, FieldElement[] zs, boolean compressed) {
        super(curve, x, y, zs);
        this.compressed = compressed;
    }

    @Override // com.walletconnect.RequestSlot
    public final RequestSlot add(RequestSlot other) {
        if (isInfinity()) {
            return other;
        }
        if (other.isInfinity()) {
            return this;
        }
        // Only the same object is caught here; an equal point given as a separate object is caught
        // by the H check below.
        if (this == other) {
            return twice();
        }
        br1 curve = this.curve;
        JacobianFieldElement x1 = (JacobianFieldElement) this.x;
        JacobianFieldElement y1 = (JacobianFieldElement) this.y;
        JacobianFieldElement x2 = (JacobianFieldElement) other.x;
        JacobianFieldElement y2 = (JacobianFieldElement) other.yCoord();
        JacobianFieldElement z1 = (JacobianFieldElement) this.zs[0];
        JacobianFieldElement z2 = (JacobianFieldElement) other.zCoord();
        int[] ext = new int[16];
        int[] t1 = new int[8];
        int[] t2 = new int[8];
        int[] t3 = new int[8];
        boolean z1IsOne = z1.isOne();
        int[] z1Value = z1.value;
        int[] u2;
        int[] s2;
        // When Z1 is one, X2 and Y2 are used unscaled; otherwise U2 = X2·Z1² goes to t1 and S2 =
        // Y2·Z1³ to t2.
        if (z1IsOne) {
            u2 = x2.value;
            s2 = y2.value;
        } else {
            FieldArithmetic.square(z1Value, t2);
            FieldArithmetic.multiply(t2, x2.value, t1);
            FieldArithmetic.multiply(t2, z1Value, t2);
            FieldArithmetic.multiply(t2, y2.value, t2);
            u2 = t1;
            s2 = t2;
        }
        boolean z2IsOne = z2.isOne();
        int[] z2Value = z2.value;
        int[] u1;
        int[] s1;
        // Same for the other point: U1 = X1·Z2² and S1 = Y1·Z2³, using ext and t3 as scratch when
        // Z2 is not one.
        if (z2IsOne) {
            u1 = x1.value;
            s1 = y1.value;
        } else {
            FieldArithmetic.square(z2Value, t3);
            FieldArithmetic.multiply(t3, x1.value, ext);
            FieldArithmetic.multiply(t3, z2Value, t3);
            FieldArithmetic.multiply(t3, y1.value, t3);
            u1 = ext;
            s1 = t3;
        }
        int[] h = new int[8];
        // H = U1 − U2, and R = S1 − S2 is kept in t1.
        FieldArithmetic.subtract(u1, u2, h);
        FieldArithmetic.subtract(s1, s2, t1);
        // H of zero means equal scaled X: equal Y as well (R zero) means the same point, so it is
        // doubled; otherwise curve.k() is returned.
        if (ByteUtils.isZero(h)) {
            return ByteUtils.isZero(t1) ? twice() : curve.k();
        }
        // t2 = H², g = H³, then t2 becomes U1·H².
        FieldArithmetic.square(h, t2);
        int[] g = new int[8];
        FieldArithmetic.multiply(t2, h, g);
        FieldArithmetic.multiply(t2, u1, t2);
        // negate g in place
        if (ByteUtils.isZero(g)) {
            // Zero stays zero, since MODULUS − 0 would leave an unreduced value.
            ByteUtils.zero(g);
        } else {
            ByteUtils.sub(FieldArithmetic.MODULUS, g, g);
        }
        // ext holds the wide 16-int product of S1 and the negated H³, which later feeds Y3.
        ByteUtils.mul(s1, g, ext);
        FieldArithmetic.reduce32(g, ByteUtils.addBothTo(t2, t2, g));
        // x3 wraps t3 before it is written; the next two lines fill it with R² minus the value
        // combined into g above.
        JacobianFieldElement x3 = new JacobianFieldElement(t3);
        FieldArithmetic.square(t1, t3);
        FieldArithmetic.subtract(t3, g, t3);
        // y3 wraps g, which is then refilled with U1·H² − X3.
        JacobianFieldElement y3 = new JacobianFieldElement(g);
        FieldArithmetic.subtract(t2, t3, g);
        // ext gains g·R; a carry out of the 16 ints, or an all-ones top word with ext at or above
        // HALF_MODULUS, adds REDUCTION_CONSTANT (carrying via incAt) before reduce writes the
        // result into g.
        if (ByteUtils.mulAddTo(g, t1, ext) != 0 || (ext[15] == -1 && ByteUtils.gte(16, ext, FieldArithmetic.HALF_MODULUS))) {
            if (ByteUtils.addTo(10, FieldArithmetic.REDUCTION_CONSTANT, ext) != 0) {
                ByteUtils.incAt(16, 10, ext);
            }
        }
        FieldArithmetic.reduce(ext, g);
        // z3 wraps h, so Z3 = H·Z1·Z2, skipping each multiply whose Z is one.
        JacobianFieldElement z3 = new JacobianFieldElement(h);
        if (!z1IsOne) {
            FieldArithmetic.multiply(h, z1Value, h);
        }
        if (!z2IsOne) {
            FieldArithmetic.multiply(h, z2Value, h);
        }
        return new JacobianCurvePoint(curve, x3, y3, new FieldElement[]{z3}, this.compressed);
    }

    @Override // com.walletconnect.RequestSlot
    public final RequestSlot negate() {
        // Only Y is negated; X and the same zs array are passed to the new point.
        return isInfinity() ? this : new JacobianCurvePoint(this.curve, this.x, this.y.negate(), this.zs, this.compressed);
    }

    @Override // com.walletconnect.RequestSlot
    public final RequestSlot triple() {
        // With Y zero, twice() would give curve.k(), so this is returned.
        return (isInfinity() || this.y.isZero()) ? this : twice().add(this);
    }

    @Override // com.walletconnect.RequestSlot
    public final RequestSlot twice() {
        if (isInfinity()) {
            return this;
        }
        br1 curve = this.curve;
        JacobianFieldElement y1 = (JacobianFieldElement) this.y;
        // A zero Y1 gives a vertical tangent, and curve.k() is returned.
        if (y1.isZero()) {
            return curve.k();
        }
        JacobianFieldElement x1 = (JacobianFieldElement) this.x;
        JacobianFieldElement z1 = (JacobianFieldElement) this.zs[0];
        // s = Y1² and t = Y1⁴.
        int[] s = new int[8];
        int[] yValue = y1.value;
        FieldArithmetic.square(yValue, s);
        int[] t = new int[8];
        FieldArithmetic.square(s, t);
        int[] m = new int[8];
        // m starts as X1² and is combined with itself through addBothTo and reduce32 to form the
        // slope term.
        FieldArithmetic.square(x1.value, m);
        FieldArithmetic.reduce32(m, ByteUtils.addBothTo(m, m, m));
        // s becomes X1·Y1², shifted up by shiftUpBits and folded back by reduce32.
        FieldArithmetic.multiply(s, x1.value, s);
        FieldArithmetic.reduce32(s, ByteUtils.shiftUpBits(8, s));
        int[] t1 = new int[8];
        // t1 takes a shifted copy of t, leaving t free to hold X3.
        FieldArithmetic.reduce32(t1, ByteUtils.shiftUpBitsTo(8, t, t1));
        // x3 wraps t, which next becomes m² minus s twice.
        JacobianFieldElement x3 = new JacobianFieldElement(t);
        FieldArithmetic.square(m, t);
        FieldArithmetic.subtract(t, s, t);
        FieldArithmetic.subtract(t, s, t);
        // y3 wraps s, which becomes (s − X3)·m − t1.
        JacobianFieldElement y3 = new JacobianFieldElement(s);
        FieldArithmetic.subtract(s, t, s);
        FieldArithmetic.multiply(s, m, s);
        FieldArithmetic.subtract(s, t1, s);
        // z3 wraps m, refilled with Y1 shifted up one bit; a carry or a value at or above MODULUS
        // triggers add33To, then Z1 multiplies it unless Z1 is one.
        JacobianFieldElement z3 = new JacobianFieldElement(m);
        if (ByteUtils.shiftUpBit(8, 0, yValue, m) != 0 || (m[7] == -1 && ByteUtils.gte256(m, FieldArithmetic.MODULUS))) {
            ByteUtils.add33To(8, 977, m);
        }
        if (!z1.isOne()) {
            FieldArithmetic.multiply(m, z1.value, m);
        }
        return new JacobianCurvePoint(curve, x3, y3, new FieldElement[]{z3}, this.compressed);
    }

    @Override // com.walletconnect.RequestSlot
    public final RequestSlot twiceAdd(RequestSlot other) {
        // Gives 2·this + other: the same object uses triple, an infinite side drops out, and a
        // zero Y returns other since twice() would give curve.k().
        return this == other ? triple() : isInfinity() ? other : other.isInfinity() ? twice() : this.y.isZero() ? other : twice().add(other);
    }
}
