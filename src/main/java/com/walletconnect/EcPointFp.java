/*
 * Point operations work on coordinates b and c and a single extra coordinate d[0], plus the
 * curve's b and c elements. a() combines two points, and x() merges w() and a() into one pass when
 * its argument's d coordinate passes h(). e(), h() and m() derive values from this point alone.
 * Each operation first checks k() on the operands and whether b passes i(), and it routes those
 * cases to the other operand, to curve.l() or to w() before the general formulas run.
 */
package com.walletconnect;

// Curve point kept in projective form with a single z coordinate.
public final class EcPointFp extends ECPoint.EcPointBase {
    public EcPointFp(ECCurve curve, ECFieldElement x, ECFieldElement y) {
        super(curve, x, y);
    }

    public EcPointFp(ECCurve curve, ECFieldElement x, ECFieldElement y, ECFieldElement[] zs) {
        super(curve, x, y, zs);
    }

    /**
     * Returns the other operand when k() holds for either side. If this point's b passes i(), the
     * result is curve.l() when the other's b does too; otherwise the operands are swapped, so the
     * code below always has this.b failing i().
     */
    @Override
    public final ECPoint a(ECPoint point) {
        if (k()) {
            return point;
        }
        if (point.k()) {
            return this;
        }
        ECFieldElement ecFieldElement = this.b;
        boolean isZero = ecFieldElement.i();
        ECCurve curve = this.a;
        ECFieldElement otherB = point.b;
        if (isZero) {
            if (otherB.i()) {
                return curve.l();
            }
            return point.a(this);
        }
        ECFieldElement z = this.d[0];
        ECFieldElement otherZ = point.i();
        boolean zIsOne = z.h();
        ECFieldElement otherC = point.c;
        ECFieldElement scaledOtherB;
        ECFieldElement scaledOtherC;
        // The other point's b and c are combined with this point's z through j() unless z passes
        // h(), and this point's b and c with the other's z likewise, so both sides are brought
        // onto each other's z before summing.
        if (!zIsOne) {
            scaledOtherB = otherB.j(z);
            scaledOtherC = otherC.j(z);
        } else {
            scaledOtherC = otherC;
            scaledOtherB = otherB;
        }
        boolean otherZIsOne = otherZ.h();
        ECFieldElement ownC = this.c;
        ECFieldElement scaledOwnC;
        if (!otherZIsOne) {
            ecFieldElement = ecFieldElement.j(otherZ);
            scaledOwnC = ownC.j(otherZ);
        } else {
            scaledOwnC = ownC;
        }
        ECFieldElement sumC = scaledOwnC.a(scaledOtherC);
        ECFieldElement sumB = ecFieldElement.a(scaledOtherB);
        // When sumB passes i(), the result is w() if sumC also passes i(), and curve.l()
        // otherwise.
        if (sumB.i()) {
            if (sumC.i()) {
                return w();
            }
            return curve.l();
        }
        ECFieldElement newB;
        ECFieldElement newC;
        ECFieldElement newZ;
        // If the other point's b passes i(), this point is first replaced by n() and the new z
        // comes from curve.j(CurveConstants.one); otherwise z is built from sumC and n2 and scaled
        // by each input z that failed h().
        if (otherB.i()) {
            ECPoint n = n();
            ECFieldElement ecFieldElement4 = n.b;
            ECFieldElement h = n.h();
            ECFieldElement d = h.a(otherC).d(ecFieldElement4);
            newB = ArgChecks.combine(d, d, ecFieldElement4).a(curve.b);
            if (newB.i()) {
                return new EcPointFp(curve, newB, curve.c.m());
            }
            newC = d.j(ecFieldElement4.a(newB)).a(newB).a(h).d(newB).a(newB);
            newZ = curve.j(CurveConstants.one);
        } else {
            ECFieldElement n2 = sumB.n();
            ECFieldElement j = sumC.j(ecFieldElement);
            ECFieldElement j2 = sumC.j(scaledOtherB);
            newB = j.j(j2);
            if (newB.i()) {
                return new EcPointFp(curve, newB, curve.c.m());
            }
            newZ = sumC.j(n2);
            if (!otherZIsOne) {
                newZ = newZ.j(otherZ);
            }
            newC = j2.a(n2).o(newZ, ownC.a(z));
            if (!zIsOne) {
                newZ = newZ.j(z);
            }
        }
        return new EcPointFp(curve, newB, newC, new ECFieldElement[]{newZ});
    }

    /**
     * Returns false whenever b passes i(); otherwise true exactly when q() of c differs from q()
     * of b.
     */
    @Override
    public final boolean e() {
        boolean z = false;
        if (this.b.i()) {
            return false;
        }
        return c.q() != this.b.q();
    }

    /**
     * Returns c unchanged when k() holds or b passes i(); otherwise it computes c.a(b).j(b),
     * applying d() with z only when z fails h().
     */
    @Override
    public final ECFieldElement h() {
        if (k() || this.b.i()) {
            return this.c;
        }
        ECFieldElement j = this.c.a(this.b).j(this.b);
        ECFieldElement ecFieldElement = this.d[0];
        return !ecFieldElement.h() ? j.d(ecFieldElement) : j;
    }

    /**
     * Keeps b and z and replaces c with c.a(z); a point where k() holds or b passes i() is
     * returned as is.
     */
    @Override
    public final ECPoint m() {
        if (k()) {
            return this;
        }
        if (this.b.i()) {
            return this;
        }
        ECFieldElement ecFieldElement = this.d[0];
        return new EcPointFp(this.a, this.b, this.c.a(ecFieldElement), new ECFieldElement[]{ecFieldElement});
    }

    /**
     * When z passes h(), z itself stands in for n(z) and the j() scalings by z are skipped; the
     * result takes n2 as b and j3 as z.
     */
    @Override
    public final ECPoint w() {
        if (k()) {
            return this;
        }
        if (this.b.i()) {
            return this.a.l();
        }
        ECFieldElement ecFieldElement = this.d[0];
        boolean h = ecFieldElement.h();
        ECFieldElement ecFieldElement2 = this.c;
        ECFieldElement j = h ? ecFieldElement2 : ecFieldElement2.j(ecFieldElement);
        ECFieldElement n = h ? ecFieldElement : ecFieldElement.n();
        ECFieldElement j2 = this.a.b;
        ECFieldElement b = ArgChecks.combine(ecFieldElement2, j, !h ? j2.j(n) : j2);
        if (b.i()) {
            return new EcPointFp(this.a, b, this.a.c.m());
        }
        ECFieldElement n2 = b.n();
        ECFieldElement j3 = h ? b : b.j(n);
        ECFieldElement j4 = h ? this.b : this.b.j(ecFieldElement);
        ECFieldElement b2 = j4.o(b, j).a(n2).a(j3);
        return new EcPointFp(this.a, n2, b2, new ECFieldElement[]{j3});
    }

    /**
     * The single pass runs only when the argument's b fails i() and its z passes h(); otherwise
     * the result is w().a(point). The early exits mirror a(): k() on this returns the argument,
     * k() on the argument returns w(), and this.b passing i() returns the argument.
     */
    @Override
    public final ECPoint x(ECPoint point) {
        if (k()) {
            return point;
        }
        if (point.k()) {
            return w();
        }
        ECFieldElement ecFieldElement = this.b;
        if (ecFieldElement.i()) {
            return point;
        }
        ECFieldElement i = point.i();
        ECFieldElement ecFieldElement2 = point.b;
        if (ecFieldElement2.i() || !i.h()) {
            return w().a(point);
        }
        ECFieldElement ecFieldElement3 = this.d[0];
        ECFieldElement n = ecFieldElement.n();
        ECFieldElement ecFieldElement4 = this.c;
        ECFieldElement n2 = ecFieldElement4.n();
        ECFieldElement n3 = ecFieldElement3.n();
        ECFieldElement j = ecFieldElement4.j(ecFieldElement3);
        ECFieldElement a = this.a.b.j(n3).a(n2).a(j);
        ECFieldElement b = point.c.b();
        ECCurve eCCurve = this.a;
        ECFieldElement b2 = eCCurve.b.a(b).j(n3).a(n2).k(a, n, n3);
        ECFieldElement j2 = ecFieldElement2.j(n3);
        ECFieldElement a2 = j2.a(a).n();
        // a2 passing i() gives point.w() when b2 also passes i(), and curve.l() otherwise.
        if (a2.i()) {
            return b2.i() ? point.w() : eCCurve.l();
        }
        if (b2.i()) {
            return new EcPointFp(eCCurve, b2, eCCurve.c.m());
        }
        ECFieldElement j3 = b2.n().j(j2);
        ECFieldElement j4 = b2.j(a2).j(n3);
        return new EcPointFp(eCCurve, j3, b2.a(a2).n().k(a, b, j4), new ECFieldElement[]{j4});
    }
}
