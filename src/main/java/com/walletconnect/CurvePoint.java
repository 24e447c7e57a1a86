/*
 * Holds a point of an ECCurve as field elements that this code uses as X (b), L (c) and one Z
 * (d[0]). It implements the operations a(), w() and x() and the helpers e(), h() and m() through
 * ECFieldElement calls. The operations first return early for inputs where k() holds or an X value
 * satisfies i(). They then scale by Z values only where h() shows a Z is not already one, and
 * return a new CurvePoint with a one-element Z array. x(point) has its own formula for one shape
 * of point and otherwise falls back to w().a(point).
 */
package com.walletconnect;

/**
 * Point on a binary-field curve whose group operations work on projective coordinates.
 */
public final class CurvePoint extends ECPoint.AbstractF2m {
    public CurvePoint(ECCurve curve, ECFieldElement x, ECFieldElement y) {
        super(curve, x, y);
    }

    public CurvePoint(ECCurve curve, ECFieldElement x, ECFieldElement y,
                      ECFieldElement[] zs) {
        super(curve, x, y, zs);
    }

    @Override
    public final ECPoint a(ECPoint point) {
        if (k()) {
            return point;
        }
        if (point.k()) {
            return this;
        }

        ECFieldElement X1 = b;
        boolean X1IsZero = X1.i();
        ECCurve curve = this.a;
        ECFieldElement X2 = point.b;
        // When this point's X satisfies i() and the other X does too, the result is curve.l().
        // Otherwise the call is swapped to point.a(this), so the zero-X input arrives as X2 and is
        // handled by the X2 branch further down.
        if (X1IsZero) {
            if (X2.i()) {
                return curve.l();
            }
            return point.a(this);
        }

        ECFieldElement Z1 = d[0];
        ECFieldElement Z2 = point.i();

        boolean Z1IsOne = Z1.h();
        ECFieldElement L2 = point.c;
        ECFieldElement U2;
        ECFieldElement S2;
        // Each side's X and L are multiplied by the other side's Z, skipping the multiply when
        // that Z satisfies h(). This puts U2 against X1 and S2 against S1 on a common scale, so
        // they can be compared without any division.
        if (!Z1IsOne) {
            U2 = X2.j(Z1);
            S2 = L2.j(Z1);
        } else {
            S2 = L2;
            U2 = X2;
        }

        boolean Z2IsOne = Z2.h();
        ECFieldElement L1 = this.c;
        ECFieldElement S1;
        if (!Z2IsOne) {
            X1 = X1.j(Z2);
            S1 = L1.j(Z2);
        } else {
            S1 = L1;
        }

        ECFieldElement A = S1.a(S2);
        ECFieldElement B = X1.a(U2);
        // A zero B means the scaled X values match. If the scaled L values match as well (A zero),
        // the result is this point's w(); otherwise it is curve.l().
        if (B.i()) {
            if (A.i()) {
                return w();
            }
            return curve.l();
        }

        ECFieldElement X3;
        ECFieldElement L3;
        ECFieldElement Z3;
        if (X2.i()) {
            // the other point has x == 0, so work from the normalized form of this one
            ECPoint p = n();
            ECFieldElement pX = p.b;
            ECFieldElement pY = p.h();

            ECFieldElement L = pY.a(L2).d(pX);
            X3 = FieldElementOps.squarePlus(L, L, pX);
            // A zero X3 short-circuits to a point whose second coordinate is curve.c and which has
            // no Z array.
            if (X3.i()) {
                return new CurvePoint(curve, X3, curve.c);
            }

            L3 = L.j(pX.a(X3)).a(X3).a(pY).d(X3).a(X3);
            Z3 = curve.j(ECConstants.b);
        } else {
            ECFieldElement BB = B.n();
            ECFieldElement AU1 = A.j(X1);
            ECFieldElement AU2 = A.j(U2);
            X3 = AU1.j(AU2);
            if (X3.i()) {
                return new CurvePoint(curve, X3, curve.c);
            }

            Z3 = A.j(BB);
            // Z3 takes the Z2 factor before L3 is computed from it, and the Z1 factor only
            // afterwards, so moving the Z1 step up would change L3.
            if (!Z2IsOne) {
                Z3 = Z3.j(Z2);
            }

            L3 = AU2.a(BB).o(Z3, L1.a(Z1));
            if (!Z1IsOne) {
                Z3 = Z3.j(Z1);
            }
        }

        return new CurvePoint(curve, X3, L3, new ECFieldElement[]{Z3});
    }

    @Override
    public final boolean e() {
        ECFieldElement X = this.b;
        if (X.i()) {
            return false;
        }
        // When X fails i(), the result is whether c.q() and X.q() differ; an X satisfying i()
        // always gives false.
        return this.c.q() != X.q();
    }

    /**
     * Derives Y as (L a X) j X and divides it by Z through d() unless Z satisfies h(). Points
     * where k() holds, or where X satisfies i(), return L unchanged.
     */
    @Override
    public final ECFieldElement h() {
        boolean infinity = k();
        ECFieldElement L = this.c;
        if (!infinity) {
            ECFieldElement X = this.b;
            if (!X.i()) {
                ECFieldElement Y = L.a(X).j(X);
                ECFieldElement Z = d[0];
                return !Z.h() ? Y.d(Z) : Y;
            }
        }
        return L;
    }

    @Override
    public final ECPoint m() {
        if (k()) {
            return this;
        }
        ECFieldElement X = this.b;
        if (X.i()) {
            return this;
        }
        ECFieldElement Z = d[0];
        ECFieldElement L = this.c.a(Z);
        ECFieldElement[] zs = {Z};
        return new CurvePoint(this.a, X, L, zs);
    }

    @Override
    public final ECPoint w() {
        if (k()) {
            return this;
        }

        ECFieldElement X1 = b;
        boolean X1IsZero = X1.i();
        ECCurve curve = this.a;
        if (X1IsZero) {
            return curve.l();
        }

        ECFieldElement Z1 = d[0];
        boolean Z1IsOne = Z1.h();
        ECFieldElement Z1Sq;
        // When Z1IsOne, Z1 itself stands in for Z1Sq and later for Z1Pow4, so the one-Z path skips
        // those n() calls.
        if (Z1IsOne) {
            Z1Sq = Z1;
        } else {
            Z1Sq = Z1.n();
        }

        ECFieldElement L1 = c;
        ECFieldElement T;
        if (Z1IsOne) {
            T = L1.n().a(L1);
        } else {
            T = L1.a(Z1).j(L1);
        }
        // A zero T short-circuits as the zero-X3 case does in a(): it returns T with curve.c and
        // no Z array.
        if (T.i()) {
            return new CurvePoint(curve, T, curve.c);
        }

        ECFieldElement X3 = T.n();
        ECFieldElement Z3;
        if (Z1IsOne) {
            Z3 = T;
        } else {
            Z3 = T.j(Z1Sq);
        }

        ECFieldElement X1L1Sq = L1.a(X1).n();
        ECFieldElement Z1Pow4 = !Z1IsOne ? Z1Sq.n() : Z1;
        ECFieldElement L3 = X1L1Sq.a(T).a(Z1Sq).j(X1L1Sq).a(Z1Pow4).a(X3).a(Z3);
        return new CurvePoint(curve, X3, L3, new ECFieldElement[]{Z3});
    }

    @Override
    public final ECPoint x(ECPoint point) {
        if (k()) {
            return point;
        }
        if (point.k()) {
            return w();
        }

        ECFieldElement X1 = b;
        if (X1.i()) {
            return point;
        }

        ECFieldElement Z2 = point.i();
        ECFieldElement X2 = point.b;
        // Only a point whose X fails i() and whose Z satisfies h() takes the formula below; every
        // other point goes through w().a(point) at the end.
        if (!X2.i() && Z2.h()) {
            ECFieldElement Z1 = d[0];
            ECFieldElement X1Sq = X1.n();
            ECFieldElement L1 = this.c;
            ECFieldElement L1Sq = L1.n();
            ECFieldElement Z1Sq = Z1.n();
            ECFieldElement T = L1Sq.a(L1.j(Z1));
            ECFieldElement L2plus1 = point.c.b();
            ECFieldElement A = L2plus1.j(Z1Sq).a(L1Sq).k(T, X1Sq, Z1Sq);
            ECFieldElement X2Z1Sq = X2.j(Z1Sq);
            ECFieldElement B = X2Z1Sq.a(T).n();
            boolean BIsZero = B.i();
            ECCurve curve = this.a;
            // A zero B gives point.w() when A is also zero, and curve.l() otherwise. A zero A on
            // its own returns a point built from A and curve.c.
            if (BIsZero) {
                if (A.i()) {
                    return point.w();
                }
                return curve.l();
            }

            if (A.i()) {
                return new CurvePoint(curve, A, curve.c);
            }

            ECFieldElement X3 = A.n().j(X2Z1Sq);
            ECFieldElement Z3 = A.j(B).j(Z1Sq);
            ECFieldElement L3 = A.a(B).n().k(T, L2plus1, Z3);
            return new CurvePoint(curve, X3, L3, new ECFieldElement[]{Z3});
        }
        return w().a(point);
    }
}
