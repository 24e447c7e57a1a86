package com.walletconnect;

/**
 * Point on a curve whose field elements are seven 32-bit words each (is5 values), stored with one
 * extra z coordinate in d[0]. Addition a() brings both points to a common z through xo.U and xo.M.
 * It skips that step for a point whose z reports h(). It then works on the x and y differences.
 * w() produces the doubled form used by a(), u() and x(). Points that report k() pass through
 * every operation unchanged or are returned as the other operand.
 */
public final class ProjectiveCurvePoint extends gr1.c {
    public ProjectiveCurvePoint(ar1 curve, er1 x, er1 y) {
        super(curve, x, y);
    }

    public ProjectiveCurvePoint(ar1 curve, er1 x, er1 y, er1[] zs) {
        super(curve, x, y, zs);
    }

    /**
     * A k() operand yields the other operand unchanged, and adding a point to itself is routed to
     * w().
     */
    @Override
    public final gr1 a(gr1 other) {
        if (k()) {
            return other;
        }
        if (other.k()) {
            return this;
        }
        if (this == other) {
            return w();
        }
        is5 x1 = (is5) this.b;
        is5 y1 = (is5) c;
        is5 x2 = (is5) other.b;
        is5 y2 = (is5) other.h();
        is5 z1 = (is5) d[0];
        is5 z2 = (is5) other.i();
        // wide has 14 words, twice a field element, and holds the double-width result of i2.U1
        // until xo.O folds it back into g.
        int[] wide = new int[14];
        int[] t2 = new int[7];
        int[] t3 = new int[7];
        int[] t4 = new int[7];
        boolean z1IsOne = z1.h();
        int[] z1Words = z1.f;
        int[] u2;
        int[] s2;
        // When z1 reports h(), x2 and y2 are used as they are and the xo.U/xo.M work is skipped;
        // the same holds for z2 below.
        if (z1IsOne) {
            u2 = x2.f;
            s2 = y2.f;
        } else {
            xo.U(z1Words, t3);
            xo.M(t3, x2.f, t2);
            xo.M(t3, z1Words, t3);
            xo.M(t3, y2.f, t3);
            u2 = t2;
            s2 = t3;
        }
        boolean z2IsOne = z2.h();
        int[] z2Words = z2.f;
        int[] u1;
        int[] s1;
        if (z2IsOne) {
            u1 = x1.f;
            s1 = y1.f;
        } else {
            xo.U(z2Words, t4);
            xo.M(t4, x1.f, wide);
            xo.M(t4, z2Words, t4);
            xo.M(t4, y1.f, t4);
            u1 = wide;
            s1 = t4;
        }
        int[] h = new int[7];
        xo.W(u1, u2, h);
        xo.W(s1, s2, t2);
        // When h passes i2.B1 the x values agree. If t2 also passes, the result comes from w();
        // otherwise it is the curve's l() point.
        if (i2.B1(h)) {
            return i2.B1(t2) ? w() : this.a.l();
        }
        xo.U(h, t3);
        int[] g = new int[7];
        xo.M(t3, h, g);
        xo.M(t3, u1, t3);
        // bits ends up zero only when every one of g's seven words is zero.
        int bits = 0;
        for (int i = 0; i < 7; i++) {
            bits |= g[i];
        }
        int[] modulus = xo.M;
        // branch-free choice on whether g is zero
        if (((bits >>> 1) | (bits & 1)) - 1 >> 31 != 0) {
            i2.F2(modulus, modulus, g);
        } else {
            i2.F2(modulus, g, g);
        }
        i2.U1(s1, g, wide);
        xo.Q(g, i2.R(t3, t3, g));
        is5 x3 = new is5(t4);
        xo.U(t2, t4);
        xo.W(t4, g, t4);
        is5 y3 = new is5(g);
        xo.W(t3, t4, g);
        if ((i2.d2(g, t2, wide) != 0 || (wide[13] == -1 && e00.r0(14, wide, xo.N))) && e00.M(11, xo.O, wide) != 0) {
            e00.x0(14, 11, wide);
        }
        xo.O(wide, g);
        is5 z3 = new is5(h);
        // z3 starts as h and is scaled only by the z values that are not one, so two inputs with z
        // one need no extra multiply.
        if (!z1IsOne) {
            xo.M(h, z1Words, h);
        }
        if (!z2IsOne) {
            xo.M(h, z2Words, h);
        }
        return new ProjectiveCurvePoint(this.a, x3, y3, new er1[]{z3});
    }

    /**
     * Keeps x and z, replaces y with y.l(), and returns a k() point as it is.
     */
    @Override
    public final gr1 m() {
        if (k()) {
            return this;
        }
        return new ProjectiveCurvePoint(this.a, this.b, c.l(), this.d);
    }

    /**
     * Returns this for a k() point or one whose y reports i(); otherwise returns w() of this added
     * to this.
     */
    @Override
    public final gr1 u() {
        if (k() || c.i()) {
            return this;
        }
        return w().a(this);
    }

    @Override
    public final gr1 w() {
        if (k()) {
            return this;
        }
        is5 y1 = (is5) c;
        // A y that reports i() makes the result the curve's l() point.
        if (y1.i()) {
            return this.a.l();
        }
        is5 x1 = (is5) this.b;
        is5 z1 = (is5) d[0];
        int[] t1 = new int[7];
        int[] t2 = new int[7];
        int[] ySquared = new int[7];
        int[] yWords = y1.f;
        xo.U(yWords, ySquared);
        int[] t = new int[7];
        xo.U(ySquared, t);
        boolean z1IsOne = z1.h();
        int[] z1Words = z1.f;
        int[] z1Squared;
        if (!z1IsOne) {
            xo.U(z1Words, t2);
            z1Squared = t2;
        } else {
            z1Squared = z1Words;
        }
        xo.W(x1.f, z1Squared, t1);
        int[] xWords = x1.f;
        xo.k(xWords, z1Squared, t2);
        xo.M(t2, t1, t2);
        xo.Q(t2, i2.R(t2, t2, t2));
        xo.M(ySquared, xWords, ySquared);
        xo.Q(ySquared, e00.f1(7, ySquared));
        xo.Q(t1, e00.g1(7, t, t1));
        is5 x3 = new is5(t);
        xo.U(t2, t);
        xo.W(t, ySquared, t);
        xo.W(t, ySquared, t);
        is5 y3 = new is5(ySquared);
        xo.W(ySquared, t, ySquared);
        xo.M(ySquared, t2, ySquared);
        xo.W(ySquared, t1, ySquared);
        is5 z3 = new is5(t2);
        if (e00.e1(7, 0, yWords, t2) != 0 || (t2[6] == -1 && i2.c1(t2, xo.M))) {
            xo.l(t2);
        }
        if (!z1IsOne) {
            xo.M(t2, z1Words, t2);
        }
        return new ProjectiveCurvePoint(this.a, x3, y3, new er1[]{z3});
    }

    /**
     * Example: x(this) gives u(); a k() receiver gives other; a k() other gives w(); a receiver
     * whose y reports i() gives other; any other case gives w().a(other).
     */
    @Override
    public final gr1 x(gr1 other) {
        return this == other ? u() : k() ? other : other.k() ? w() : c.i() ? other : w().a(other);
    }
}
