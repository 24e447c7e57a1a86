/*
 * Point arithmetic for a curve over field elements, each point held as X, a stored y value and one
 * Z coordinate; getYCoord recovers the affine y as (y + X)·X, divided by Z unless Z is one. add,
 * twice and twicePlus branch first on infinity and on points whose X is zero, then on Z equal to
 * one, which lets them skip multiplications and squarings. Every result is a new point carrying
 * this point's compression flag.
 */
package com.walletconnect;

public final class JacobianPoint2 extends RequestSlot.Base {
    /**
     * Takes the Z array and the coordinates as given, with no null check.
     */
    public JacobianPoint2(FieldCurve fieldCurve, FieldElement x, FieldElement y, FieldElement[] fieldElementArr, boolean z) {
        super(fieldCurve, x, y, fieldElementArr);
        this.withCompression = z;
    }

    public JacobianPoint2(FieldCurve fieldCurve, FieldElement x, FieldElement y, boolean z) {
        super(fieldCurve, x, y);
        // Coordinates must be both null or both set; exactly one null throws.
        if ((x == null) != (y == null)) {
            throw new IllegalArgumentException("Exactly one of the field elements is null");
        }
        this.withCompression = z;
    }

    @Override
    public final RequestSlot add(RequestSlot other) {
        // Infinity acts as the identity, so the other operand comes back unchanged in either
        // order.
        if (isInfinity()) {
            return other;
        }
        if (other.isInfinity()) {
            return this;
        }
        FieldCurve fieldCurve = this.curve;
        FieldElement x1 = this.x;
        boolean x1IsZero = x1.isZero();
        FieldElement x2 = other.x;
        // With an X-zero point on the left, two X-zero points sum to infinity; otherwise the
        // operands swap, so the X-zero point is handled by the other-operand branch further down.
        if (x1IsZero) {
            if (x2.isZero()) {
                return fieldCurve.getInfinity();
            }
            return other.add(this);
        }
        FieldElement z1 = this.zs[0];
        FieldElement z2 = other.getZCoord();
        boolean z1IsOne = z1.isOne();
        FieldElement l2 = other.y;
        FieldElement u2;
        FieldElement s2;
        // U2 and S2 are the other point's X and stored y scaled by this point's Z; when Z1 is one
        // they are used unscaled.
        if (!z1IsOne) {
            u2 = x2.multiply(z1);
            s2 = l2.multiply(z1);
        } else {
            s2 = l2;
            u2 = x2;
        }
        boolean z2IsOne = z2.isOne();
        FieldElement l1 = this.y;
        FieldElement s1;
        // This point's X and y are likewise scaled by the other point's Z; x1 is overwritten here,
        // so every later use of x1, including A·X1, sees the scaled value.
        if (!z2IsOne) {
            x1 = x1.multiply(z2);
            s1 = l1.multiply(z2);
        } else {
            s1 = l1;
        }
        // A sums the scaled y values and B sums the scaled X values; a zero B together with a zero
        // A is handed to twice(), while a zero B alone gives infinity.
        FieldElement a = s1.add(s2);
        FieldElement b = x1.add(u2);
        if (b.isZero()) {
            if (a.isZero()) {
                return twice();
            }
            return fieldCurve.getInfinity();
        }
        FieldElement x3;
        FieldElement l3;
        FieldElement z3;
        if (x2.isZero()) {
            // The other point has a zero X coordinate, so the sum is built from this point's normalized form.
            RequestSlot normalized = normalize();
            FieldElement normalizedX = normalized.x;
            FieldElement normalizedY = normalized.getYCoord();
            // L is (normalized y + other's stored y) divided by normalized X, and X3 comes from
            // squarePlusSum over L, L and normalized X, plus coefficient A.
            FieldElement l = normalizedY.add(l2).divide(normalizedX);
            x3 = StringPrefixer.squarePlusSum(l, l, normalizedX).add(fieldCurve.coefficientA);
            // A zero X3 is returned as the point with X zero and stored y equal to the square root
            // of coefficient B, with no Z array; twice and twicePlus follow the same rule.
            if (x3.isZero()) {
                return new JacobianPoint2(fieldCurve, x3, fieldCurve.coefficientB.sqrt(), this.withCompression);
            }
            l3 = l.multiply(normalizedX.add(x3)).add(x3).add(normalizedY).divide(x3).add(x3);
            // Z3 comes from CurveConstants.AFFINE_Z instead of from products of the input Z
            // values, because this branch works from normalized inputs.
            z3 = fieldCurve.fromBigInteger(CurveConstants.AFFINE_Z);
        } else {
            FieldElement bSquared = b.square();
            FieldElement au1 = a.multiply(x1);
            FieldElement au2 = a.multiply(u2);
            x3 = au1.multiply(au2);
            if (x3.isZero()) {
                return new JacobianPoint2(fieldCurve, x3, fieldCurve.coefficientB.sqrt(), this.withCompression);
            }
            // Z3 starts as A·B² and takes on Z2 before L3 is computed but Z1 only afterwards, so
            // L3 sees A·B²·Z2 while the returned Z3 is A·B²·Z2·Z1; each factor is applied only
            // when it is not one.
            z3 = a.multiply(bSquared);
            if (!z2IsOne) {
                z3 = z3.multiply(z2);
            }
            // L3 combines A·U2 + B² with Z3 and L1 + Z1 through squarePlusProduct, using the
            // unscaled L1.
            l3 = au2.add(bSquared).squarePlusProduct(z3, l1.add(z1));
            if (!z1IsOne) {
                z3 = z3.multiply(z1);
            }
        }
        return new JacobianPoint2(fieldCurve, x3, l3, new FieldElement[]{z3}, this.withCompression);
    }

    @Override
    public final boolean getCompressionYTilde() {
        FieldElement fieldElement = this.x;
        boolean isZero = fieldElement.isZero();
        boolean z = false;
        // A zero X gives false; otherwise the result is true exactly when bit zero of the stored y
        // differs from bit zero of X.
        if (isZero) {
            return false;
        }
        return this.y.testBitZero() != fieldElement.testBitZero() ? true : z;
    }

    @Override
    public final FieldElement getYCoord() {
        boolean infinity = isInfinity();
        FieldElement fieldElement = this.y;
        // Infinity and X-zero points skip the conversion and return the stored y as is.
        if (!infinity) {
            FieldElement x = this.x;
            if (!x.isZero()) {
                FieldElement y = fieldElement.add(x).multiply(x);
                FieldElement z = this.zs[0];
                return !z.isOne() ? y.divide(z) : y;
            }
        }
        return fieldElement;
    }

    @Override
    public final RequestSlot negate() {
        // Infinity and X-zero points are returned as their own negation; other points keep X and Z
        // and have Z added to the stored y.
        if (isInfinity()) {
            return this;
        }
        FieldElement fieldElement = this.x;
        if (fieldElement.isZero()) {
            return this;
        }
        FieldElement fieldElement2 = this.zs[0];
        return new JacobianPoint2(this.curve, fieldElement, this.y.add(fieldElement2), new FieldElement[]{fieldElement2}, this.withCompression);
    }

    @Override
    public final RequestSlot twice() {
        // Doubling keeps infinity as it is, and an X-zero point doubles to infinity.
        if (isInfinity()) {
            return this;
        }
        FieldElement x1 = this.x;
        boolean x1IsZero = x1.isZero();
        FieldCurve fieldCurve = this.curve;
        if (x1IsZero) {
            return fieldCurve.getInfinity();
        }
        FieldElement z1 = this.zs[0];
        boolean z1IsOne = z1.isOne();
        FieldElement l1 = this.y;
        FieldElement l1z1;
        // When Z1 is one, L1·Z1 becomes L1 and Z1² stays one, which saves a multiply and a square.
        if (z1IsOne) {
            l1z1 = l1;
        } else {
            l1z1 = l1.multiply(z1);
        }
        FieldElement z1Squared;
        if (z1IsOne) {
            z1Squared = z1;
        } else {
            z1Squared = z1.square();
        }
        FieldElement coefficientA = fieldCurve.coefficientA;
        // T is built by squarePlusSum from L1, L1·Z1 and coefficient A scaled by Z1²; a zero T
        // yields the X-zero point.
        FieldElement t = StringPrefixer.squarePlusSum(l1, l1z1, !z1IsOne ? coefficientA.multiply(z1Squared) : coefficientA);
        if (t.isZero()) {
            return new JacobianPoint2(fieldCurve, t, fieldCurve.coefficientB.sqrt(), this.withCompression);
        }
        FieldElement x3 = t.square();
        FieldElement z3;
        if (z1IsOne) {
            z3 = t;
        } else {
            z3 = t.multiply(z1Squared);
        }
        // X1 is scaled by Z1 here only, and L3 then adds X3 and Z3 to the squarePlusProduct of
        // that value with T and L1·Z1.
        FieldElement l3 = (!z1IsOne ? x1.multiply(z1) : x1).squarePlusProduct(t, l1z1).add(x3).add(z3);
        return new JacobianPoint2(fieldCurve, x3, l3, new FieldElement[]{z3}, this.withCompression);
    }

    @Override
    public final RequestSlot twicePlus(RequestSlot other) {
        // If this is infinity the result is other; if other is infinity the result is just
        // twice().
        if (isInfinity()) {
            return other;
        }
        if (other.isInfinity()) {
            return twice();
        }
        FieldElement x1 = this.x;
        // An X-zero point doubles to infinity, so doubling it and adding other gives other.
        if (x1.isZero()) {
            return other;
        }
        FieldElement z2 = other.getZCoord();
        FieldElement x2 = other.x;
        // The one-step formula needs other to be affine, with Z equal to one, and to have a
        // non-zero X; every other case goes to the final twice().add(other).
        if (!x2.isZero() && z2.isOne()) {
            FieldElement z1 = this.zs[0];
            FieldElement x1Squared = x1.square();
            FieldElement l1 = this.y;
            FieldElement l1Squared = l1.square();
            FieldElement z1Squared = z1.square();
            FieldElement l1z1 = l1.multiply(z1);
            FieldCurve fieldCurve = this.curve;
            FieldElement t = fieldCurve.coefficientA.multiply(z1Squared).add(l1Squared).add(l1z1);
            FieldElement l2PlusOne = other.y.addOne();
            FieldElement a = fieldCurve.coefficientA.add(l2PlusOne).multiply(z1Squared).add(l1Squared).multiplyPlusProduct(t, x1Squared, z1Squared);
            FieldElement x2z1Squared = x2.multiply(z1Squared);
            FieldElement b = x2z1Squared.add(t).square();
            // A zero B together with a zero A hands off to other.twice(); a zero B alone gives
            // infinity.
            if (b.isZero()) {
                if (a.isZero()) {
                    return other.twice();
                }
                return fieldCurve.getInfinity();
            }
            if (a.isZero()) {
                return new JacobianPoint2(fieldCurve, a, fieldCurve.coefficientB.sqrt(), this.withCompression);
            }
            // X3 is A²·X2·Z1² and Z3 is A·B·Z1², both reusing values computed once above.
            FieldElement x3 = a.square().multiply(x2z1Squared);
            FieldElement z3 = a.multiply(b).multiply(z1Squared);
            FieldElement l3 = a.add(b).square().multiplyPlusProduct(t, l2PlusOne, z3);
            return new JacobianPoint2(fieldCurve, x3, l3, new FieldElement[]{z3}, this.withCompression);
        }
        return twice().add(other);
    }
}
