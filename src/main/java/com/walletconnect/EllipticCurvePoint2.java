/*
 * Implements point arithmetic on a binary-field elliptic curve. Each point keeps X, a second
 * coordinate in y that getYCoord turns into the affine y as (L + X)·X, divided by Z when Z is not
 * one, and a single Z in zs[0]. add, twicePlus and twice handle infinity and X-zero points first,
 * then work in these projective coordinates and return new points without changing their inputs;
 * negate changes only the second coordinate. A result whose X comes out zero is built with curve.c
 * as its second coordinate and no Z array.
 */
package com.walletconnect;

public final class EllipticCurvePoint2 extends ECPoint.AbstractF2m {
    public EllipticCurvePoint2(ECCurve curve, ECFieldElement x, ECFieldElement y) {
        super(curve, x, y);
    }

    public EllipticCurvePoint2(ECCurve curve, ECFieldElement x, ECFieldElement y, ECFieldElement[] zs) {
        super(curve, x, y, zs);
    }

    @Override // com.walletconnect.ECPoint
    public final ECPoint add(ECPoint other) {
        // Infinity is the identity, so either operand being infinite returns the other unchanged.
        if (isInfinity()) {
            return other;
        }
        if (other.isInfinity()) {
            return this;
        }
        ECFieldElement x1 = this.x;
        boolean x1IsZero = x1.isZero();
        ECCurve curve = this.curve;
        ECFieldElement x2 = other.x;
        // When this point has X zero, the sum is computed from the other side, whose code handles
        // an X-zero operand; two X-zero operands give infinity here.
        if (x1IsZero) {
            if (x2.isZero()) {
                return curve.getInfinity();
            }
            return other.add(this);
        }
        ECFieldElement z1 = this.zs[0];
        ECFieldElement z2 = other.i();
        boolean z1IsOne = z1.isOne();
        ECFieldElement l2 = other.y;
        ECFieldElement u2;
        ECFieldElement s2;
        // Cross-scaling by the other point's Z brings both operands to a common denominator; a Z
        // of one skips the multiply.
        if (!z1IsOne) {
            u2 = x2.multiply(z1);
            s2 = l2.multiply(z1);
        } else {
            s2 = l2;
            u2 = x2;
        }
        boolean z2IsOne = z2.isOne();
        ECFieldElement l1 = this.y;
        ECFieldElement s1;
        if (!z2IsOne) {
            x1 = x1.multiply(z2);
            s1 = l1.multiply(z2);
        } else {
            s1 = l1;
        }
        ECFieldElement a = s1.add(s2);
        ECFieldElement b = x1.add(u2);
        // Field addition here is XOR, so b zero means the scaled X values match: the points are
        // equal when a is also zero and negatives of each other otherwise.
        if (b.isZero()) {
            if (a.isZero()) {
                return twice();
            }
            return curve.getInfinity();
        }
        ECFieldElement x3;
        ECFieldElement l3;
        ECFieldElement z3;
        // The other operand has X zero, so this point is normalized and its affine coordinates are
        // used directly, and the result gets a fresh Z.
        if (x2.isZero()) {
            ECPoint normalized = normalize();
            ECFieldElement normalizedX = normalized.x;
            ECFieldElement y1 = normalized.getYCoord();
            ECFieldElement lambda = y1.add(l2).divide(normalizedX);
            x3 = ArgChecks.combine(lambda, lambda, normalizedX);
            if (x3.isZero()) {
                return new EllipticCurvePoint2(curve, x3, curve.c);
            }
            l3 = lambda.multiply(normalizedX.add(x3)).add(x3).add(y1).divide(x3).add(x3);
            z3 = curve.fromBigInteger(CurveConstants.ONE);
        } else {
            ECFieldElement bSquared = b.square();
            ECFieldElement au1 = a.multiply(x1);
            ECFieldElement au2 = a.multiply(u2);
            x3 = au1.multiply(au2);
            if (x3.isZero()) {
                return new EllipticCurvePoint2(curve, x3, curve.c);
            }
            z3 = a.multiply(bSquared);
            if (!z2IsOne) {
                z3 = z3.multiply(z2);
            }
            l3 = au2.add(bSquared).squarePlusProduct(z3, l1.add(z1));
            if (!z1IsOne) {
                z3 = z3.multiply(z1);
            }
        }
        return new EllipticCurvePoint2(curve, x3, l3, new ECFieldElement[]{z3});
    }

    @Override // com.walletconnect.ECPoint
    public final ECPoint twicePlus(ECPoint other) {
        // For 2P + Q: an infinite P gives Q, an infinite Q gives 2P, and a P with X zero gives Q
        // because doubling such a point yields infinity.
        if (isInfinity()) {
            return other;
        }
        if (other.isInfinity()) {
            return twice();
        }
        ECFieldElement x1 = this.x;
        if (x1.isZero()) {
            return other;
        }
        ECFieldElement z2 = other.i();
        ECFieldElement x2 = other.x;
        // The combined formula needs Q affine with a nonzero X; otherwise it falls back to
        // doubling and then adding.
        if (x2.isZero() || !z2.isOne()) {
            return twice().add(other);
        }
        ECFieldElement z1 = this.zs[0];
        ECFieldElement x1Squared = x1.square();
        ECFieldElement l1 = this.y;
        ECFieldElement l1Squared = l1.square();
        ECFieldElement z1Squared = z1.square();
        ECFieldElement t = l1Squared.add(l1.multiply(z1));
        ECFieldElement l2PlusOne = other.y.addOne();
        ECFieldElement a = l2PlusOne.multiply(z1Squared).add(l1Squared).multiplyPlusProduct(t, x1Squared, z1Squared);
        ECFieldElement x2z1Squared = x2.multiply(z1Squared);
        ECFieldElement b = x2z1Squared.add(t).square();
        ECCurve curve = this.curve;
        // b zero means 2P and Q share an X: when a is also zero they are equal and the result is
        // 2Q, otherwise infinity.
        if (b.isZero()) {
            if (a.isZero()) {
                return other.twice();
            }
            return curve.getInfinity();
        }
        if (a.isZero()) {
            return new EllipticCurvePoint2(curve, a, curve.c);
        }
        ECFieldElement x3 = a.square().multiply(x2z1Squared);
        ECFieldElement z3 = a.multiply(b).multiply(z1Squared);
        ECFieldElement l3 = a.add(b).square().multiplyPlusProduct(t, l2PlusOne, z3);
        return new EllipticCurvePoint2(curve, x3, l3, new ECFieldElement[]{z3});
    }

    @Override // com.walletconnect.ECPoint
    public final boolean getCompressionYTilde() {
        ECFieldElement x1 = this.x;
        // Points with X zero always report false; others compare bit zero of the two coordinates.
        if (x1.isZero()) {
            return false;
        }
        return this.y.testBitZero() != x1.testBitZero();
    }

    @Override // com.walletconnect.ECPoint
    public final ECFieldElement getYCoord() {
        ECFieldElement l1 = this.y;
        if (!isInfinity()) {
            ECFieldElement x1 = this.x;
            if (!x1.isZero()) {
                ECFieldElement yCoord = l1.add(x1).multiply(x1);
                ECFieldElement z1 = this.zs[0];
                if (z1.isOne()) {
                    return yCoord;
                }
                return yCoord.divide(z1);
            }
        }
        return l1;
    }

    @Override // com.walletconnect.ECPoint
    public final ECPoint negate() {
        if (isInfinity()) {
            return this;
        }
        ECFieldElement x1 = this.x;
        // A point with X zero is its own negative and is returned as is; other points keep X and Z
        // and add Z to the second coordinate.
        if (x1.isZero()) {
            return this;
        }
        ECFieldElement z1 = this.zs[0];
        return new EllipticCurvePoint2(this.curve, x1, this.y.add(z1), new ECFieldElement[]{z1});
    }

    @Override // com.walletconnect.ECPoint
    public final ECPoint twice() {
        if (isInfinity()) {
            return this;
        }
        ECFieldElement x1 = this.x;
        // Doubling a point with X zero gives infinity.
        if (x1.isZero()) {
            return this.curve.getInfinity();
        }
        ECFieldElement z1 = this.zs[0];
        boolean z1IsOne = z1.isOne();
        ECFieldElement z1Squared = z1IsOne ? z1 : z1.square();
        ECFieldElement l1 = this.y;
        ECFieldElement t = z1IsOne ? l1.square().add(l1) : l1.add(z1).multiply(l1);
        if (t.isZero()) {
            return new EllipticCurvePoint2(this.curve, t, this.curve.c);
        }
        ECFieldElement x3 = t.square();
        ECFieldElement z3 = z1IsOne ? t : t.multiply(z1Squared);
        ECFieldElement l1PlusX1Squared = l1.add(x1).square();
        ECFieldElement z1Fourth = !z1IsOne ? z1Squared.square() : z1;
        ECFieldElement l3 = l1PlusX1Squared.add(t).add(z1Squared).multiply(l1PlusX1Squared).add(z1Fourth).add(x3).add(z3);
        return new EllipticCurvePoint2(this.curve, x3, l3, new ECFieldElement[]{z3});
    }
}
