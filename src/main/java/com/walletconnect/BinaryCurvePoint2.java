/*
 * Point arithmetic on a curve whose coordinates are field elements, with the projective z held in
 * zs[0] and the compressed flag passed on to every new point. add, twice and twiceAndAdd each deal
 * with the point at infinity and with points whose x is zero first, and only then apply projective
 * formulas. Each returns a new instance or one of its operands, and never changes this one. The
 * stored y is not the affine y: getYCoord rebuilds that from x, y and z, and negate flips a point
 * by adding z to y. Any result whose new x is zero is built with curve.yAtZeroX and no z array.
 */
package com.walletconnect;

public final class BinaryCurvePoint2 extends RequestSlot.Binary {
    public BinaryCurvePoint2(Curve curve, FieldElement fieldElement, FieldElement fieldElement2, boolean compressed) {
        super(curve, fieldElement, fieldElement2);
        // x and y must be both null or both set; a mix of one null and one present is rejected.
        if ((fieldElement == null) != (fieldElement2 == null)) {
            throw new IllegalArgumentException("Exactly one of the field elements is null");
        }
        this.compressed = compressed;
    }

    public BinaryCurvePoint2(Curve curve, FieldElement fieldElement, FieldElement fieldElement2, FieldElement[] fieldElementArr, boolean compressed) {
        super(curve, fieldElement, fieldElement2, fieldElementArr);
        this.compressed = compressed;
    }

    @Override
    public final RequestSlot add(RequestSlot requestSlot) {
        // Infinity is the identity, so if either operand is at infinity the other is returned
        // unchanged.
        if (isInfinity()) {
            return requestSlot;
        }
        if (requestSlot.isInfinity()) {
            return this;
        }
        Curve curve = this.curve;
        FieldElement x1 = this.x;
        boolean x1IsZero = x1.isZero();
        FieldElement x2 = requestSlot.x;
        // Two zero-x points sum to infinity; otherwise the operands are swapped, so the other
        // point's add reaches the zero-x branch below with this point as its argument.
        if (x1IsZero) {
            return x2.isZero() ? curve.getInfinity() : requestSlot.add(this);
        }
        FieldElement z1 = this.zs[0];
        FieldElement z2 = requestSlot.getZCoord();
        boolean z1IsOne = z1.isOne();
        FieldElement l2 = requestSlot.y;
        // Each point's x and y are scaled by the other point's z, giving both a common
        // denominator; a scaling is skipped when that z is one.
        if (!z1IsOne) {
            x2 = x2.multiply(z1);
            l2 = l2.multiply(z1);
        }
        boolean z2IsOne = z2.isOne();
        FieldElement l1 = this.y;
        if (!z2IsOne) {
            x1 = x1.multiply(z2);
            l1 = l1.multiply(z2);
        }
        FieldElement sumL = l1.add(l2);
        FieldElement sumX = x1.add(x2);
        // A zero sum of the scaled x values means the points share x: equal y sums give a
        // doubling, differing ones give infinity.
        if (sumX.isZero()) {
            return sumL.isZero() ? twice() : curve.getInfinity();
        }
        if (requestSlot.x.isZero()) {
            // The other point has x = 0: work from the affine form of this point.
            RequestSlot normalized = normalize();
            FieldElement normX = normalized.x;
            FieldElement normY = normalized.getYCoord();
            // In affine form, lambda is (y + other y) / x; x3 comes from lambda and x through
            // StringPrefixer.combine. A zero x3 gives the zero-x point, otherwise a new y is
            // computed and z is set to one.
            FieldElement lambda = normY.add(requestSlot.y).divide(normX);
            FieldElement x3 = StringPrefixer.combine(lambda, lambda, normX);
            return x3.isZero() ? new BinaryCurvePoint2(curve, x3, curve.yAtZeroX, this.compressed) : new BinaryCurvePoint2(curve, x3, lambda.multiply(normX.add(x3)).add(x3).add(normY).divide(x3).add(x3), new FieldElement[]{curve.fromBigInteger(CurveConstants.ONE)}, this.compressed);
        }
        // au1 and au2 are the y sum times each scaled x, and their product is the new x.
        FieldElement sumXSquared = sumX.square();
        FieldElement au1 = sumL.multiply(x1);
        FieldElement au2 = sumL.multiply(x2);
        FieldElement x3 = au1.multiply(au2);
        if (x3.isZero()) {
            return new BinaryCurvePoint2(curve, x3, curve.yAtZeroX, this.compressed);
        }
        // The new z is sumL times sumX squared, scaled by z2 here and by z1 only after l3, so l3
        // sees z3 scaled by z2 alone.
        FieldElement z3 = sumL.multiply(sumXSquared);
        if (!z2.isOne()) {
            z3 = z3.multiply(z2);
        }
        FieldElement l3 = au2.add(sumXSquared).squarePlusProduct(z3, this.y.add(z1));
        if (!z1.isOne()) {
            z3 = z3.multiply(z1);
        }
        return new BinaryCurvePoint2(curve, x3, l3, new FieldElement[]{z3}, this.compressed);
    }

    @Override
    public final boolean isSingular() {
        // A zero x is never singular; otherwise the result is true when the low bits of y and x
        // differ.
        FieldElement x = this.x;
        if (x.isZero()) {
            return false;
        }
        return this.y.testBitZero() != x.testBitZero();
    }

    @Override
    public final FieldElement getYCoord() {
        FieldElement y = this.y;
        FieldElement x = this.x;
        // At infinity or at x zero the stored y is returned as is; otherwise y is rebuilt as (y +
        // x) * x, then divided by z only when z is not one.
        if (isInfinity() || x.isZero()) {
            return y;
        }
        FieldElement yValue = y.add(x).multiply(x);
        FieldElement z = this.zs[0];
        return !z.isOne() ? yValue.divide(z) : yValue;
    }

    @Override
    public final RequestSlot negate() {
        if (isInfinity()) {
            return this;
        }
        FieldElement x = this.x;
        // A zero-x point is its own negation here.
        if (x.isZero()) {
            return this;
        }
        FieldElement z = this.zs[0];
        // Negation keeps x and z and adds z to the stored y.
        return new BinaryCurvePoint2(this.curve, x, this.y.add(z), new FieldElement[]{z}, this.compressed);
    }

    @Override
    public final RequestSlot twice() {
        if (isInfinity()) {
            return this;
        }
        Curve curve = this.curve;
        FieldElement x1 = this.x;
        // Doubling a zero-x point gives infinity.
        if (x1.isZero()) {
            return curve.getInfinity();
        }
        FieldElement z1 = this.zs[0];
        boolean z1IsOne = z1.isOne();
        // When z is one, work with z is skipped; for example, t becomes y squared plus y instead
        // of (y + z) * y.
        FieldElement z1Sq = z1IsOne ? z1 : z1.square();
        FieldElement l1 = this.y;
        FieldElement t = z1IsOne ? l1.square().add(l1) : l1.add(z1).multiply(l1);
        // A zero t yields the zero-x point built with curve.yAtZeroX.
        if (t.isZero()) {
            return new BinaryCurvePoint2(curve, t, curve.yAtZeroX, this.compressed);
        }
        FieldElement x3 = t.square();
        FieldElement z3 = z1IsOne ? t : t.multiply(z1Sq);
        FieldElement sumSquared = l1.add(x1).square();
        // When z is not one, z1 is reused to hold z to the fourth power before it enters the new
        // y; when z is one it stays one.
        if (!z1IsOne) {
            z1 = z1Sq.square();
        }
        return new BinaryCurvePoint2(curve, x3, sumSquared.add(t).add(z1Sq).multiply(sumSquared).add(z1).add(x3).add(z3), new FieldElement[]{z3}, this.compressed);
    }

    @Override
    public final RequestSlot twiceAndAdd(RequestSlot requestSlot) {
        // Infinity on either side reduces to the other operand or to a plain doubling; a zero-x
        // point doubles to infinity, so only the other point remains.
        if (isInfinity()) {
            return requestSlot;
        }
        if (requestSlot.isInfinity()) {
            return twice();
        }
        Curve curve = this.curve;
        FieldElement x1 = this.x;
        if (x1.isZero()) {
            return requestSlot;
        }
        FieldElement z2 = requestSlot.getZCoord();
        FieldElement x2 = requestSlot.x;
        // The fused formula runs only when the other point has nonzero x and z equal to one; every
        // other case doubles and then adds in two steps.
        if (!x2.isZero() && z2.isOne()) {
            FieldElement z1 = this.zs[0];
            FieldElement x1Sq = x1.square();
            FieldElement l1 = this.y;
            FieldElement l1Sq = l1.square();
            FieldElement z1Sq = z1.square();
            FieldElement t = l1Sq.add(l1.multiply(z1));
            FieldElement l2PlusOne = requestSlot.y.addOne();
            FieldElement a = l2PlusOne.multiply(z1Sq).add(l1Sq).multiplyPlusProduct(t, x1Sq, z1Sq);
            FieldElement x2Z1Sq = x2.multiply(z1Sq);
            FieldElement b = x2Z1Sq.add(t).square();
            // A zero b gives a doubling of the other point when a is also zero, and infinity
            // otherwise.
            if (b.isZero()) {
                return a.isZero() ? requestSlot.twice() : curve.getInfinity();
            }
            // A zero a alone gives the zero-x point.
            if (a.isZero()) {
                return new BinaryCurvePoint2(curve, a, curve.yAtZeroX, this.compressed);
            }
            FieldElement x3 = a.square().multiply(x2Z1Sq);
            FieldElement z3 = a.multiply(b).multiply(z1Sq);
            return new BinaryCurvePoint2(curve, x3, a.add(b).square().multiplyPlusProduct(t, l2PlusOne, z3), new FieldElement[]{z3}, this.compressed);
        }
        return twice().add(requestSlot);
    }
}
