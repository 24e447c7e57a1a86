/*
 * Arithmetic for points on a binary-field curve held in lambda-projective form: x, a lambda value
 * in the y field, and one projective z in zs[0]. The methods add, twice, twicePlus and negate
 * first handle the point at infinity and points with x equal to zero, and only then apply the
 * general formulas. Any z equal to one lets them skip multiplications. Every new point built here
 * takes this point's compressed flag, and getYCoord turns lambda back into affine y.
 */
package com.walletconnect;

/**
 * Point on a binary curve whose y coordinate is held as lambda = x + y/x, with a projective z coordinate.
 */
public final class ECPointWithCompression extends RequestSlot.Base {
    /**
     * Create a point that encodes with or without point compression.
     *
     * @param curve the curve to use
     * @param x affine x co-ordinate
     * @param y affine y co-ordinate
     * @param withCompression if true encode with point compression
     */
    public ECPointWithCompression(
            ECCurve curve,
            FieldElement x,
            FieldElement y,
            boolean withCompression)
    {
        // Coordinates reach the base class before the check runs; both null passes, exactly one
        // null throws.
        super(curve, x, y);

        if ((x == null) != (y == null))
        {
            throw new IllegalArgumentException("Exactly one of the field elements is null");
        }

        this.compressed = withCompression;
    }

    /**
     * Takes zs as given with no null or length check; every method reads only zs[0].
     */
    public ECPointWithCompression(ECCurve curve, FieldElement x, FieldElement y, FieldElement[] zs, boolean compressed)
    {
        super(curve, x, y, zs);

        this.compressed = compressed;
    }

    @Override
    public final RequestSlot add(RequestSlot b)
    {
        // Infinity is the identity for addition, so the other operand comes back unchanged.
        if (isInfinity())
        {
            return b;
        }
        if (b.isInfinity())
        {
            return this;
        }

        ECCurve curve = this.curve;
        FieldElement X1 = x;
        boolean X1IsZero = X1.isZero();
        FieldElement X2 = b.x;
        // If both x are zero the result is infinity; if only this x is zero the operands are
        // swapped, so the call runs on b with this point as the x-zero operand and takes the
        // affine branch below.
        if (X1IsZero)
        {
            if (X2.isZero())
            {
                return curve.getInfinity();
            }

            return b.add(this);
        }

        // Cross-multiplying by the other point's z puts both points over a common denominator: U2
        // = X2*Z1, S2 = L2*Z1, X1*Z2, S1 = L1*Z2; each product is skipped when that z is one.
        FieldElement Z1 = zs[0];
        FieldElement Z2 = b.getFirstZCoord();
        boolean Z1IsOne = Z1.isOne();
        FieldElement L2 = b.y;
        FieldElement U2, S2;
        if (!Z1IsOne)
        {
            U2 = X2.multiply(Z1);
            S2 = L2.multiply(Z1);
        }
        else
        {
            S2 = L2;
            U2 = X2;
        }

        boolean Z2IsOne = Z2.isOne();
        FieldElement L1 = y;
        FieldElement S1;
        if (!Z2IsOne)
        {
            X1 = X1.multiply(Z2);
            S1 = L1.multiply(Z2);
        }
        else
        {
            S1 = L1;
        }

        FieldElement A = S1.add(S2);
        FieldElement B = X1.add(U2);
        // Equal scaled x (B zero) with equal scaled lambda (A zero) means the same point, so
        // doubling is used; equal x with different lambda gives infinity.
        if (B.isZero())
        {
            if (A.isZero())
            {
                return twice();
            }

            return curve.getInfinity();
        }

        FieldElement X3, L3, Z3;
        // When b has x zero its y field holds plain affine y, so this point is normalized and the
        // sum is built in affine form with z set to one.
        if (X2.isZero())
        {
            RequestSlot p = normalize();
            FieldElement PX = p.x;
            FieldElement Y1 = p.getYCoord();
            FieldElement L = Y1.add(L2).divide(PX);
            X3 = FieldMath.squarePlus(L, L, PX).add(curve.a);
            // A zero result x gives the point with x zero and y equal to sqrt(b), built with the
            // affine constructor because x-zero points keep plain y.
            if (X3.isZero())
            {
                return new ECPointWithCompression(curve, X3, curve.b.sqrt(), compressed);
            }
            L3 = L.multiply(PX.add(X3)).add(X3).add(Y1).divide(X3).add(X3);
            Z3 = curve.fromBigInteger(CurveConstants.ONE);
        }
        else
        {
            // Here B is squared in place; the squared value feeds both Z3 and L3.
            B = B.square();
            FieldElement AU1 = A.multiply(X1);
            FieldElement AU2 = A.multiply(U2);
            X3 = AU1.multiply(AU2);
            if (X3.isZero())
            {
                return new ECPointWithCompression(curve, X3, curve.b.sqrt(), compressed);
            }
            Z3 = A.multiply(B);
            if (!Z2IsOne)
            {
                Z3 = Z3.multiply(Z2);
            }
            // L3 must be formed while Z3 is scaled only by Z2; the extra factor Z1 is applied
            // afterwards, so swapping these steps changes L3.
            L3 = AU2.add(B).squarePlusProduct(Z3, L1.add(Z1));
            if (!Z1IsOne)
            {
                Z3 = Z3.multiply(Z1);
            }
        }

        return new ECPointWithCompression(curve, X3, L3, new FieldElement[]{Z3}, compressed);
    }

    @Override
    public final boolean getCompressionYTilde()
    {
        // For x zero the compression bit is false; otherwise it compares the lowest bits of stored
        // lambda and x.
        FieldElement X = x;
        if (X.isZero())
        {
            return false;
        }

        return y.testBitZero() != X.testBitZero();
    }

    @Override
    public final FieldElement getYCoord()
    {
        boolean infinity = isInfinity();
        FieldElement L = y;
        if (!infinity)
        {
            FieldElement X = x;
            if (!X.isZero())
            {
                // y is held as lambda = x + y/x; convert back to the affine y
                FieldElement Y = L.add(X).multiply(X);
                FieldElement Z = zs[0];
                // With z equal to one this is y = (lambda + x)*x; otherwise the product is divided
                // by z to leave projective form.
                return !Z.isOne() ? Y.divide(Z) : Y;
            }
        }

        // For infinity or x zero the y field already holds the value to return.
        return L;
    }

    @Override
    public final RequestSlot negate()
    {
        if (isInfinity())
        {
            return this;
        }

        FieldElement X = x;
        if (X.isZero())
        {
            // A point with x zero is returned as its own negation.
            return this;
        }

        FieldElement Z = zs[0];
        // Negation adds z to lambda; with z equal to one that is lambda + 1, and x and z stay the
        // same.
        return new ECPointWithCompression(curve, X, y.add(Z), new FieldElement[]{Z}, compressed);
    }

    @Override
    public final RequestSlot twice()
    {
        if (isInfinity())
        {
            return this;
        }

        FieldElement X1 = x;
        boolean X1IsZero = X1.isZero();
        ECCurve curve = this.curve;
        if (X1IsZero)
        {
            // Doubling a point whose x is zero yields infinity.
            return curve.getInfinity();
        }

        FieldElement Z1 = zs[0];
        boolean Z1IsOne = Z1.isOne();
        FieldElement L1 = y;
        // L1*Z1 and Z1 squared are each needed twice, so they are computed once here, with
        // shortcuts when z is one.
        FieldElement L1Z1 = Z1IsOne ? L1 : L1.multiply(Z1);
        FieldElement Z1Sq = Z1IsOne ? Z1 : Z1.square();
        FieldElement a = curve.a;
        FieldElement T = FieldMath.squarePlus(L1, L1Z1, !Z1IsOne ? a.multiply(Z1Sq) : a);
        // T zero makes the doubled x zero, so the x-zero point with y = sqrt(b) is returned.
        if (T.isZero())
        {
            return new ECPointWithCompression(curve, T, curve.b.sqrt(), compressed);
        }

        FieldElement X3 = T.square();
        // Z3 = T*Z1 squared and X3 = T squared; L3 then needs Z3, so these lines must run first.
        FieldElement Z3 = Z1IsOne ? T : T.multiply(Z1Sq);
        FieldElement L3 = (!Z1IsOne ? X1.multiply(Z1) : X1).squarePlusProduct(T, L1Z1).add(X3).add(Z3);
        return new ECPointWithCompression(curve, X3, L3, new FieldElement[]{Z3}, compressed);
    }

    @Override
    public final RequestSlot twicePlus(RequestSlot b)
    {
        if (isInfinity())
        {
            return b;
        }
        if (b.isInfinity())
        {
            return twice();
        }

        FieldElement X1 = x;
        if (X1.isZero())
        {
            return b;
        }

        FieldElement Z2 = b.getFirstZCoord();
        FieldElement X2 = b.x;
        // The combined formula is used only when b has nonzero x and z equal to one; every other
        // case falls through to twice() followed by add.
        if (!X2.isZero() && Z2.isOne())
        {
            FieldElement Z1 = zs[0];
            FieldElement X1Sq = X1.square();
            FieldElement L1 = y;
            FieldElement L1Sq = L1.square();
            FieldElement Z1Sq = Z1.square();
            FieldElement L1Z1 = L1.multiply(Z1);
            ECCurve curve = this.curve;
            FieldElement T = curve.a.multiply(Z1Sq).add(L1Sq).add(L1Z1);
            FieldElement L2plus1 = b.y.addOne();
            FieldElement A = curve.a.add(L2plus1).multiply(Z1Sq).add(L1Sq).multiplyPlusProduct(T, X1Sq, Z1Sq);
            FieldElement X2Z1Sq = X2.multiply(Z1Sq);
            FieldElement B = X2Z1Sq.add(T).square();
            // As in add: B zero with A zero means 2P equals b, so b is doubled; B zero alone gives
            // infinity.
            if (B.isZero())
            {
                if (A.isZero())
                {
                    return b.twice();
                }

                return curve.getInfinity();
            }

            // A zero makes the result x zero, so the x-zero point with y = sqrt(b) is returned.
            if (A.isZero())
            {
                return new ECPointWithCompression(curve, A, curve.b.sqrt(), compressed);
            }

            FieldElement X3 = A.square().multiply(X2Z1Sq);
            FieldElement Z3 = A.multiply(B).multiply(Z1Sq);
            FieldElement L3 = A.add(B).square().multiplyPlusProduct(T, L2plus1, Z3);
            return new ECPointWithCompression(curve, X3, L3, new FieldElement[]{Z3}, compressed);
        }

        return twice().add(b);
    }
}
