/*
 * Elliptic-curve point in Jacobian coordinates whose values are SM2P256V1FieldElement objects
 * backed by 8-int arrays. add and twice work directly on those arrays through CursorUtils and
 * NatUtil. twicePlus and threeTimes are built from twice followed by add. The point at infinity
 * and y = 0 are handled before any arithmetic, and negate changes only Y.
 */
package com.walletconnect;

public final class EcPointJacobi extends ECPoint.AbstractFp {
    public EcPointJacobi(ECCurve eCCurve, ECFieldElement eCFieldElement, ECFieldElement eCFieldElement2) {
        super(eCCurve, eCFieldElement, eCFieldElement2);
    }

    public EcPointJacobi(ECCurve eCCurve, ECFieldElement eCFieldElement, ECFieldElement eCFieldElement2, ECFieldElement[] eCFieldElementArr) {
        super(eCCurve, eCFieldElement, eCFieldElement2, eCFieldElementArr);
    }

    @Override
    public final ECPoint add(ECPoint eCPoint) {
        // Infinity on either side returns the other point, and the very same object is doubled;
        // equal points held in separate objects are caught later, when H and R are both zero.
        if (isInfinity()) {
            return eCPoint;
        }
        if (eCPoint.isInfinity()) {
            return this;
        }
        if (this == eCPoint) {
            return twice();
        }
        // The casts assume both points use SM2P256V1FieldElement coordinates; any other element
        // type throws ClassCastException.
        SM2P256V1FieldElement x1 = (SM2P256V1FieldElement) this.x;
        SM2P256V1FieldElement y1 = (SM2P256V1FieldElement) this.y;
        SM2P256V1FieldElement x2 = (SM2P256V1FieldElement) eCPoint.x;
        SM2P256V1FieldElement y2 = (SM2P256V1FieldElement) eCPoint.h();
        SM2P256V1FieldElement z1 = (SM2P256V1FieldElement) this.zs[0];
        SM2P256V1FieldElement z2 = (SM2P256V1FieldElement) eCPoint.i();
        // Each 8-int array holds one 256-bit field value; tt1 has 16 ints for an unreduced 512-bit
        // product.
        int[] tt1 = new int[16];
        int[] t2 = new int[8];
        int[] t3 = new int[8];
        int[] t4 = new int[8];
        boolean z1IsOne = z1.isOne();
        int[] z1Coords = z1.x;
        int[] u2;
        int[] s2;
        // With Z1 = 1 the scaling is skipped and X2, Y2 are used as they are; otherwise U2 =
        // X2·Z1² and S2 = Y2·Z1³. The same is done for the other point just below, giving U1 =
        // X1·Z2² and S1 = Y1·Z2³.
        if (z1IsOne) {
            u2 = x2.x;
            s2 = y2.x;
        } else {
            CursorUtils.square(z1Coords, t3);
            CursorUtils.multiply(t3, x2.x, t2);
            CursorUtils.multiply(t3, z1Coords, t3);
            CursorUtils.multiply(t3, y2.x, t3);
            u2 = t2;
            s2 = t3;
        }
        boolean z2IsOne = z2.isOne();
        int[] z2Coords = z2.x;
        int[] u1;
        int[] s1;
        if (z2IsOne) {
            u1 = x1.x;
            s1 = y1.x;
        } else {
            CursorUtils.square(z2Coords, t4);
            CursorUtils.multiply(t4, x1.x, tt1);
            CursorUtils.multiply(t4, z2Coords, t4);
            CursorUtils.multiply(t4, y1.x, t4);
            u1 = tt1;
            s1 = t4;
        }
        int[] h = new int[8];
        // H = U1 − U2, and R = S1 − S2 goes into t2 once U2 has been used. H = 0 means equal x: R
        // = 0 means equal points, so they are doubled; otherwise they are opposite and sum to
        // infinity.
        CursorUtils.subtract(u1, u2, h);
        CursorUtils.subtract(s1, s2, t2);
        boolean hIsZero = NatUtil.isZero256(h);
        ECCurve eCCurve = this.curve;
        if (hIsZero) {
            if (NatUtil.isZero256(t2)) {
                return twice();
            }
            return eCCurve.getInfinity();
        }
        // t3 becomes H², G = H³, then V = H²·U1. This must happen before tt1 is overwritten with
        // S1·G, because U1 may live in tt1.
        CursorUtils.square(h, t3);
        int[] g = new int[8];
        CursorUtils.multiply(t3, h, g);
        CursorUtils.multiply(t3, u1, t3);
        // negate g modulo P
        int bits = 0;
        for (int k = 0; k < 8; k++) {
            bits |= g[k];
        }
        int[] p = CursorUtils.P;
        // Branch-free zero test: the value is negative only when all eight words are zero, so zero
        // stays zero instead of becoming P. For bits = 1 it gives 0 and G becomes P − G; the shift
        // and low-bit OR keep 0x80000000 non-negative as well.
        if (((bits >>> 1) | (bits & 1)) - 1 >> 31 != 0) {
            NatUtil.sub256(p, p, g);
        } else {
            NatUtil.sub256(p, g, g);
        }
        // tt1 = S1·(−H³) at full width, then G becomes 2V − H³, with the carry folded back by
        // reduce32.
        NatUtil.mul256(s1, g, tt1);
        CursorUtils.reduce32(g, NatUtil.addBothTo256(t3, t3, g));
        // X3 = R² − G, and Y3 = (V − X3)·R plus the wide tt1, then reduced. Z3 = H·Z1·Z2, with
        // each factor equal to 1 skipped.
        SM2P256V1FieldElement x3 = new SM2P256V1FieldElement(t4);
        CursorUtils.square(t2, t4);
        CursorUtils.subtract(t4, g, t4);
        SM2P256V1FieldElement y3 = new SM2P256V1FieldElement(g);
        CursorUtils.subtract(t3, t4, g);
        int carry = NatUtil.mulAddTo256(g, t2, tt1);
        int[] pExt = CursorUtils.P_EXT;
        // The full 16-word comparison with P_EXT runs only on a carry or when the top word, read
        // unsigned, is at least 0xFFFFFFFE.
        if (carry != 0 || (tt1[15] >>> 1 >= Integer.MAX_VALUE && NatUtil.gte(16, tt1, pExt))) {
            NatUtil.subFrom(16, pExt, tt1);
        }
        CursorUtils.reduce(tt1, g);
        SM2P256V1FieldElement z3 = new SM2P256V1FieldElement(h);
        if (!z1IsOne) {
            CursorUtils.multiply(h, z1Coords, h);
        }
        if (!z2IsOne) {
            CursorUtils.multiply(h, z2Coords, h);
        }
        return new EcPointJacobi(eCCurve, x3, y3, new ECFieldElement[]{z3});
    }

    @Override
    public final ECPoint negate() {
        if (isInfinity()) {
            return this;
        }
        // Only Y is negated; X and the Z values are reused for the result.
        ECFieldElement negatedY = this.y.negate();
        ECFieldElement[] eCFieldElementArr = this.zs;
        return new EcPointJacobi(this.curve, this.x, negatedY, eCFieldElementArr);
    }

    @Override
    public final ECPoint twicePlus(ECPoint eCPoint) {
        if (this == eCPoint) {
            return threeTimes();
        }
        if (isInfinity()) {
            return eCPoint;
        }
        if (eCPoint.isInfinity()) {
            return twice();
        }
        // y = 0 makes 2P infinity, so 2P + Q is just Q.
        if (this.y.isZero()) {
            return eCPoint;
        }
        return twice().add(eCPoint);
    }

    @Override
    public final ECPoint threeTimes() {
        // 3P is 2P + P; with y = 0, 2P is infinity and the result is P itself.
        if (isInfinity() || this.y.isZero()) {
            return this;
        }
        return twice().add(this);
    }

    @Override
    public final ECPoint twice() {
        if (isInfinity()) {
            return this;
        }
        SM2P256V1FieldElement y1 = (SM2P256V1FieldElement) this.y;
        boolean yIsZero = y1.isZero();
        ECCurve eCCurve = this.curve;
        // A point with y = 0 doubles to infinity.
        if (yIsZero) {
            return eCCurve.getInfinity();
        }
        SM2P256V1FieldElement x1 = (SM2P256V1FieldElement) this.x;
        SM2P256V1FieldElement z1 = (SM2P256V1FieldElement) this.zs[0];
        int[] m = new int[8];
        int[] t1 = new int[8];
        int[] t2 = new int[8];
        int[] y1Coords = y1.x;
        CursorUtils.square(y1Coords, t2);
        int[] t = new int[8];
        CursorUtils.square(t2, t);
        boolean z1IsOne = z1.isOne();
        int[] z1Coords = z1.x;
        int[] z1Squared;
        if (!z1IsOne) {
            CursorUtils.square(z1Coords, t1);
            z1Squared = t1;
        } else {
            z1Squared = z1Coords;
        }
        // M = 3·(X1 − Z1²)·(X1 + Z1²); a carry from the sum, or a sum of at least P, is corrected
        // by addPInvTo before the multiply.
        CursorUtils.subtract(x1.x, z1Squared, m);
        int[] x1Coords = x1.x;
        int carry = NatUtil.add256(x1Coords, z1Squared, t1);
        int[] p = CursorUtils.P;
        if (carry != 0 || (t1[7] >>> 1 >= Integer.MAX_VALUE && NatUtil.gte256(t1, p))) {
            CursorUtils.addPInvTo(t1);
        }
        CursorUtils.multiply(t1, m, t1);
        CursorUtils.reduce32(t1, NatUtil.addBothTo256(t1, t1, t1));
        // S = 4·X1·Y1² is built in t2, and 8·Y1⁴ goes into m, whose old value is no longer needed.
        CursorUtils.multiply(t2, x1Coords, t2);
        CursorUtils.reduce32(t2, NatUtil.shiftUpTwoBits(8, t2));
        CursorUtils.reduce32(m, NatUtil.shiftUpThreeBits(8, t, m));
        // X3 = M² − 2S, and Y3 = (S − X3)·M − 8·Y1⁴. Z3 = 2·Y1·Z1, with the Z1 factor skipped when
        // it is 1.
        SM2P256V1FieldElement x3 = new SM2P256V1FieldElement(t);
        CursorUtils.square(t1, t);
        CursorUtils.subtract(t, t2, t);
        CursorUtils.subtract(t, t2, t);
        SM2P256V1FieldElement y3 = new SM2P256V1FieldElement(t2);
        CursorUtils.subtract(t2, t, t2);
        CursorUtils.multiply(t2, t1, t2);
        CursorUtils.subtract(t2, m, t2);
        SM2P256V1FieldElement z3 = new SM2P256V1FieldElement(t1);
        if (NatUtil.shiftUpBit(8, 0, y1Coords, t1) != 0 || (t1[7] >>> 1 >= Integer.MAX_VALUE && NatUtil.gte256(t1, p))) {
            CursorUtils.addPInvTo(t1);
        }
        if (!z1IsOne) {
            CursorUtils.multiply(t1, z1Coords, t1);
        }
        return new EcPointJacobi(eCCurve, x3, y3, new ECFieldElement[]{z3});
    }
}
