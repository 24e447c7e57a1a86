/*
 * Point arithmetic in Jacobian coordinates, where affine x = X/Z^2 and y = Y/Z^3, on
 * SecP224K1FieldElement values stored as 7-limb int arrays. add and twice work directly on the
 * limb arrays through CollectionUtils, ByteUtils and NatUtil. twicePlus and threeTimes are built
 * from twice and add. Scratch arrays are reused for several intermediate values, so the order of
 * steps inside each method decides which value a buffer holds at any moment.
 */
package com.walletconnect;

public final class JacobianPoint extends ECPoint.AbstractFp {
	public JacobianPoint(ECCurve ecCurve, ECFieldElement ecFieldElement, ECFieldElement ecFieldElement2) {
		super(ecCurve, ecFieldElement, ecFieldElement2);
	}

	public JacobianPoint(ECCurve ecCurve, ECFieldElement ecFieldElement, ECFieldElement ecFieldElement2,
			ECFieldElement[] ecFieldElements) {
		super(ecCurve, ecFieldElement, ecFieldElement2, ecFieldElements);
	}

	@Override
	public final ECPoint add(ECPoint g) {
		// Infinity is the identity. A reference-equal argument is doubled, because the difference
		// formulas below would give zero H and R.
		if (isInfinity()) return g;
		if (g.isInfinity()) return this;
		if (this == g) return twice();

		ECCurve curve = this.curve;

		// Every coordinate is cast to SecP224K1FieldElement, so both points must use that element
		// type or a ClassCastException follows.
		SecP224K1FieldElement X1 = (SecP224K1FieldElement) this.x, Y1 = (SecP224K1FieldElement) this.y,
				X2 = (SecP224K1FieldElement) g.x, Y2 = (SecP224K1FieldElement) g.getYCoord(),
				Z1 = (SecP224K1FieldElement) this.zs[0], Z2 = (SecP224K1FieldElement) g.i();

		int[] tt1 = new int[14];
		int[] t2 = new int[7], t3 = new int[7], t4 = new int[7];

		boolean Z1IsOne = Z1.isOne();
		int[] U2 = X2.x, S2 = Y2.x;
		// Unless Z1 is one, U2 = X2*Z1^2 and S2 = Y2*Z1^3 bring g onto this point's scale. Over
		// these steps t3 holds Z1^2, then Z1^3, then S2.
		if (!Z1IsOne) {
			CollectionUtils.square(Z1.x, t3);
			U2 = t2;
			CollectionUtils.multiply(t3, X2.x, U2);
			CollectionUtils.multiply(t3, Z1.x, t3);
			S2 = t3;
			CollectionUtils.multiply(S2, Y2.x, S2);
		}

		boolean Z2IsOne = Z2.isOne();
		int[] U1 = X1.x, S1 = Y1.x;
		// The same scaling is applied to this point with Z2. U1 lands in tt1, which is overwritten
		// only after U1 is last read for V.
		if (!Z2IsOne) {
			CollectionUtils.square(Z2.x, t4);
			U1 = tt1;
			CollectionUtils.multiply(t4, X1.x, U1);
			CollectionUtils.multiply(t4, Z2.x, t4);
			S1 = t4;
			CollectionUtils.multiply(S1, Y1.x, S1);
		}

		int[] H = new int[7];
		CollectionUtils.subtract(U1, U2, H);

		// R reuses t2, so H must be computed first, while t2 still holds U2.
		int[] R = t2;
		CollectionUtils.subtract(S1, S2, R);

		// Check if g == this or g == -this
		if (ByteUtils.isZero(H)) {
			if (ByteUtils.isZero(R)) {
				// this == g, i.e. this must be doubled
				return this.twice();
			}

			// this == -g, i.e. the result is the point at infinity
			return curve.getInfinity();
		}

		// HSquared overwrites t3, which held S2; R has already consumed S2.
		int[] HSquared = t3;
		CollectionUtils.square(H, HSquared);

		int[] G = new int[7];
		CollectionUtils.multiply(HSquared, H, G);

		int[] V = t3;
		CollectionUtils.multiply(HSquared, U1, V);

		// G = -G mod P
		int bits = 0;
		for (int k = 0; k < 7; k++) {
			bits |= G[k];
		}
		// The expression is nonzero only when bits is 0. With bits = 0, (0 - 1) >> 31 = -1. Any
		// set bit gives a value of 0 or more, which shifts to 0. A zero G is therefore kept at
		// zero by computing P - P instead of becoming P.
		if ((bits >>> 1 | bits & 1) - 1 >> 31 != 0) {
			ByteUtils.subtractWithBorrow(CollectionUtils.P, CollectionUtils.P, G);
		} else {
			ByteUtils.subtractWithBorrow(CollectionUtils.P, G, G);
		}

		// tt1 receives the 14-limb product S1*(-G) before G is reused; the rest of Y3 is
		// accumulated onto it below.
		ByteUtils.multiplyExt(S1, G, tt1);

		// G now combines -H^3 with V added twice; the carry out of that addition is folded back by
		// reduce.
		CollectionUtils.reduce(G, ByteUtils.addWithCarry(V, V, G));

		// X3 takes over t4 only after S1, which may live there, has been consumed.
		SecP224K1FieldElement X3 = new SecP224K1FieldElement(t4);
		CollectionUtils.square(R, X3.x);
		CollectionUtils.subtract(X3.x, G, X3.x);

		SecP224K1FieldElement Y3 = new SecP224K1FieldElement(G);
		CollectionUtils.subtract(V, X3.x, Y3.x);

		// tt1 += Y3 * R, kept below the extended modulus
		if ((ByteUtils.multiplyAddTo(Y3.x, R, tt1) != 0 || tt1[13] == -1 && NatUtil.isGreaterOrEqual(14, tt1, CollectionUtils.PExt))
				&& NatUtil.addTo(9, CollectionUtils.PExtInv, tt1) != 0) {
			// When the accumulation carried out or reached PExt, PExtInv was added to the low 9
			// limbs, and any carry from that is propagated from limb 9 upward.
			NatUtil.incrementAt(14, 9, tt1);
		}
		CollectionUtils.reduceExt(tt1, Y3.x);

		// Z3 = H*Z1*Z2, skipping each multiplication whose factor is one; H's array becomes Z3's
		// storage.
		SecP224K1FieldElement Z3 = new SecP224K1FieldElement(H);
		if (!Z1IsOne) {
			CollectionUtils.multiply(Z3.x, Z1.x, Z3.x);
		}

		if (!Z2IsOne) {
			CollectionUtils.multiply(Z3.x, Z2.x, Z3.x);
		}

		final ECFieldElement[] zs = {Z3};
		return new JacobianPoint(curve, X3, Y3, zs);
	}

	@Override
	public final ECPoint negate() {
		if (isInfinity()) {
			return this;
		}

		// Negation flips only Y; X and the same zs array are reused.
		ECFieldElement Y = y.negate();
		return new JacobianPoint(curve, x, Y, zs);
	}

	@Override
	public final ECPoint twice() {
		if (isInfinity()) return this;

		final ECCurve curve = this.curve;

		SecP224K1FieldElement Y1 = (SecP224K1FieldElement) this.y;
		// A zero Y means the doubled point is infinity.
		if (Y1.isZero()) return curve.getInfinity();

		SecP224K1FieldElement X1 = (SecP224K1FieldElement) this.x, Z1 = (SecP224K1FieldElement) this.zs[0];

		int[] t1 = new int[7];
		CollectionUtils.square(Y1.x, t1);

		int[] t3 = new int[7];
		CollectionUtils.square(t1, t3);

		int[] t4 = new int[7];
		CollectionUtils.square(X1.x, t4);
		// t4 is built from X1^2 with the carry reduced back into range. It is squared for X3 and
		// multiplied into Y3.
		CollectionUtils.reduce(t4, ByteUtils.addWithCarry(t4, t4, t4));

		int[] t5 = t1;
		CollectionUtils.multiply(t1, X1.x, t5);
		CollectionUtils.reduce(t5, NatUtil.shiftLeft(7, t5));

		int[] t6 = new int[7];
		CollectionUtils.reduce(t6, NatUtil.shiftLeftInto(7, t3, t6));

		// X3 = t4^2 - 2*t5, written over t3 once t6 has already been formed from it.
		int[] X3 = t3;
		CollectionUtils.square(t4, t3);
		CollectionUtils.subtract(t3, t5, t3);
		CollectionUtils.subtract(t3, t5, t3);

		int[] Y3 = t5;
		CollectionUtils.subtract(t5, t3, Y3);
		CollectionUtils.multiply(Y3, t4, Y3);
		CollectionUtils.subtract(Y3, t6, Y3);

		// Z3 reuses t4 after its last read for Y3. A fixed constant is added when the step
		// borrowed or the value reached P, then Z1 is multiplied in unless it is one.
		int[] Z3 = t4;
		if (NatUtil.subtractLimbs(7, 0, Y1.x, Z3) != 0 || (Z3[6] == -1 && ByteUtils.isGreaterOrEqual(Z3, CollectionUtils.P))) {
			NatUtil.addConstant(7, 6803, Z3);
		}

		if (!Z1.isOne()) {
			CollectionUtils.multiply(Z3, Z1.x, Z3);
		}

		return new JacobianPoint(curve, new SecP224K1FieldElement(X3), new SecP224K1FieldElement(Y3),
				new ECFieldElement[]{new SecP224K1FieldElement(Z3)});
	}

	@Override
	public final ECPoint twicePlus(ECPoint g) {
		// A reference-equal argument is 2P+P, handled by threeTimes. With Y zero, doubling gives
		// infinity, so the sum is just g.
		if (this == g) return threeTimes();
		if (isInfinity()) return g;
		if (g.isInfinity()) return twice();
		if (this.y.isZero()) return g;
		return twice().add(g);
	}

	@Override
	public final ECPoint threeTimes() {
		// With Y zero, 2P is infinity, so 3P equals P.
		if (isInfinity() || this.y.isZero()) {
			return this;
		}
		return twice().add(this);
	}
}
