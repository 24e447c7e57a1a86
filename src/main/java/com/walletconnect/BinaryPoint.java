/*
 * Implements point arithmetic for curves over binary fields in lambda-projective form, where y
 * stores lambda rather than the affine y and zs[0] holds Z. negate, twice, add and twiceAdd return
 * either a new BinaryPoint with the same curve and compression flag, the curve's infinity point,
 * or one of their operands. getYCoord turns lambda back into the affine y. Points whose x is zero
 * take separate branches throughout, because the lambda form divides by x.
 */
package com.walletconnect;

/**
 * Point on a curve over a binary field; the y field holds the lambda coordinate.
 */
public final class BinaryPoint extends RequestSlot.Base {

    public BinaryPoint(Curve curve, FieldElement x, FieldElement y, boolean compressed) {
        super(curve, x, y);
        // A point must have both coordinates or neither.
        if ((x == null) != (y == null)) {
            throw new IllegalArgumentException("Exactly one of the field elements is null");
        }

        this.compressed = compressed;
    }

    public BinaryPoint(Curve curve, FieldElement x, FieldElement y, FieldElement[] zs, boolean compressed) {
        super(curve, x, y, zs);
        this.compressed = compressed;
    }

    @Override
    public final RequestSlot negate() {
        if (isInfinity()) {
            return this;
        }
        FieldElement x = this.x;
        // Negation keeps x and Z and adds Z to lambda. A point with x zero is its own negative, so
        // it is returned as is.
        if (!x.isZero()) {
            FieldElement z = zs[0];
            return new BinaryPoint(curve, x, y.add(z), new FieldElement[] {z}, compressed);
        }

        return this;
    }

    @Override
    public final RequestSlot twice() {
        if (isInfinity()) {
            return this;
        }
        Curve a = this.curve;
        FieldElement x = this.x;
        // A point with x zero doubles to infinity.
        if (x.isZero()) {
            return a.getInfinity();
        }

        FieldElement z = this.zs[0];
        // X1Squared holds Z squared, which is just z when Z is one. The Z-is-one branches below
        // skip those multiplications.
        boolean zOne = z.isOne();

        FieldElement X1Squared = zOne ? z : z.square();
        FieldElement Y1 = this.y;

        FieldElement T;
        // T is lambda squared plus lambda times Z.
        if (zOne) {
            T = Y1.square().add(Y1);
        } else {
            T = Y1.add(z).multiply(Y1);
        }
        // A zero T yields a point with x zero, built in affine form with the curve's b coefficient
        // as its y.
        if (T.isZero()) {
            return new BinaryPoint(a, T, a.coefficientB, compressed);
        }
        // X3 is T squared. Z3 is T times Z squared.
        FieldElement X3 = T.square();
        FieldElement Z3 = zOne ? T : T.multiply(X1Squared);
        FieldElement B = Y1.add(x).square();
        FieldElement X1QuadrupledPlusA = zOne ? z : X1Squared.square();
        FieldElement Y3 = B.add(T).add(X1Squared).multiply(B).add(X1QuadrupledPlusA).add(X3).add(Z3);
        return new BinaryPoint(a, X3, Y3, new FieldElement[] {Z3}, compressed);
    }

    /**
     * Whether the lowest bits of y and x differ.
     */
    @Override
    public final boolean isCompressed() {
        FieldElement x = this.x;
        if (x.isZero()) {
            return false;
        } else {
            FieldElement y = this.y;
            return y.testBitZero() != x.testBitZero();
        }
    }

    /**
     * @return the y-coordinate.
     */
    @Override
    public final FieldElement getYCoord() {
        if (isInfinity()) {
            return y;
        }

        FieldElement x = this.x;
        FieldElement y = this.y;
        if (x.isZero()) {
            return y;
        }
        // Derive y from the lambda coordinate: (y + x) * x, divided by Z unless Z is one.
        FieldElement Z = zs[0];
        FieldElement yByX = y.add(x).multiply(x);
        if (!Z.isOne()) {
            yByX = yByX.divide(Z);
        }
        return yByX;
    }

    @Override
    public final RequestSlot add(RequestSlot b) {
        if (isInfinity()) {
            return b;
        }
        if (b.isInfinity()) {
            return this;
        }

        Curve curve = this.curve;

        FieldElement x2 = this.x;
        boolean x2Zero = x2.isZero();
        FieldElement x1 = b.x;

        // If this point has x zero, the sum is infinity when b's x is also zero. Otherwise the
        // operands are swapped, so the x-zero branch at the affine step runs with this point as b.
        if (x2Zero) {
            if (x1.isZero()) {
                return curve.getInfinity();
            }
            return b.add(this);
        }

        FieldElement z2 = this.zs[0];
        FieldElement z1 = b.getZ();
        boolean z2One = z2.isOne();
        FieldElement y1 = b.y;
        FieldElement u1;
        FieldElement s1;
        // Each point is scaled by the other's Z so both share a denominator. u1 and s1 are b's x
        // and lambda times this Z, and x2 and s2 are this point's x and lambda times b's Z.
        if (!z2One) {
            u1 = x1.multiply(z2);
            s1 = y1.multiply(z2);
        } else {
            s1 = y1;
            u1 = x1;
        }
        boolean z1One = z1.isOne();
        FieldElement y2 = this.y;
        FieldElement s2;
        if (!z1One) {
            x2 = x2.multiply(z1);
            s2 = y2.multiply(z1);
        } else {
            s2 = y2;
        }

        FieldElement y3 = s2.add(s1);
        FieldElement x3 = x2.add(u1);

        // Equal scaled x and equal lambda mean the same point, so it is doubled. Equal x with
        // different lambda means opposite points, giving infinity.
        if (x3.isZero()) {
            if (y3.isZero()) {
                return twice();
            }
            return curve.getInfinity();
        }
        FieldElement X3;
        FieldElement Y3;
        FieldElement Z3;
        // When b's x is zero, the sum is worked in affine form from this point normalized. Xint
        // serves as the slope and the result gets Z equal to one.
        if (x1.isZero()) {
            RequestSlot curveR = normalize();
            FieldElement xR = curveR.x;
            FieldElement yR = curveR.getYCoord();
            FieldElement Xint = yR.add(y1).divide(xR);
            X3 = StringPrefixer.squarePlusSum(Xint, Xint, xR);
            if (X3.isZero()) {
                return new BinaryPoint(curve, X3, curve.coefficientB, compressed);
            }
            Y3 = Xint.multiply(xR.add(X3)).add(X3).add(yR).divide(X3).add(X3);
            Z3 = curve.fromBigInteger(CurveConstants.ONE);
        } else {
            // General case: X3 is the product of the two lambda-difference products, and Z3 starts
            // as the lambda difference times the squared x difference.
            FieldElement x3Squared = x3.square();
            FieldElement au1 = y3.multiply(x2);
            FieldElement au2 = y3.multiply(u1);
            X3 = au1.multiply(au2);
            if (X3.isZero()) {
                return new BinaryPoint(curve, X3, curve.coefficientB, compressed);
            }
            Z3 = y3.multiply(x3Squared);
            if (!z1One) {
                Z3 = Z3.multiply(z1);
            }
            Y3 = au2.add(x3Squared).squarePlusProduct(Z3, y2.add(z2));
            // This Z factor is applied only after Y3 is computed, because Y3 uses Z3 scaled by b's
            // Z alone.
            if (!z2One) {
                Z3 = Z3.multiply(z2);
            }
        }
        return new BinaryPoint(curve, X3, Y3, new FieldElement[] {Z3}, compressed);
    }

    @Override
    public final RequestSlot twiceAdd(RequestSlot b) {
        // Computes twice this point plus b in one pass when possible.
        if (isInfinity()) {
            return b;
        }
        if (b.isInfinity()) {
            return twice();
        }
        Curve curve = this.curve;

        FieldElement x1 = this.x;
        if (x1.isZero()) {
            return b;
        }

        FieldElement x2 = b.x;
        FieldElement z2 = b.getZ();
        // The combined formula needs b in affine form, with Z one and x nonzero. Otherwise it
        // falls back to doubling and then adding.
        if (x2.isZero() || !z2.isOne()) {
            return twice().add(b);
        }

        FieldElement y1 = this.y;
        FieldElement z1 = this.zs[0];

        FieldElement T = x1.square();
        FieldElement T1 = y1.square();
        FieldElement T2 = z1.square();
        FieldElement T3 = T1.add(y1.multiply(z1));
        FieldElement T4 = b.y.addOne();
        FieldElement T5 = T4.multiply(T2).add(T1).multiplyPlusProduct(T3, T, T2);
        FieldElement x2z12 = x2.multiply(T2);
        FieldElement T6 = x2z12.add(T3).square();

        // T6 and T5 both zero means doubling this gives b, so the result is b doubled. T6 zero
        // alone gives infinity.
        if (T6.isZero()) {
            if (T5.isZero()) {
                return b.twice();
            }
            return curve.getInfinity();
        }
        // A zero T5 yields an x-zero result in affine form, as in the other methods.
        if (T5.isZero()) {
            return new BinaryPoint(curve, T5, curve.coefficientB, compressed);
        }

        FieldElement x3 = T5.square().multiply(x2z12);
        FieldElement z3 = T5.multiply((T6)).multiply(T2);
        FieldElement y3 = T5.add(T6).square().multiplyPlusProduct(T3, T4, z3);
        FieldElement[] Zs = {z3};

        return new BinaryPoint(curve, x3, y3, Zs, compressed);
    }
}
