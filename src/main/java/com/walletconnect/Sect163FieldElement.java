/*
 * Element of the binary field with 2^163 elements, stored as a polynomial in three 64-bit limbs
 * with the lowest bits in limbs[0] and 35 bits used in limbs[2]. The field has characteristic 2,
 * so addition is a bitwise XOR and negation changes nothing. Multiplication and squaring go
 * through Sect163Math, which produces 6-limb unreduced results that reduce brings back to 3 limbs.
 * Results are wrapped in new instances, except where an operation leaves the value unchanged.
 */
package com.walletconnect;

import java.math.BigInteger;

public final class Sect163FieldElement extends FieldElement {
    public final long[] limbs;

    public Sect163FieldElement(BigInteger bigInteger) {
        super(4);
        // Accepts only non-null, non-negative values of at most 163 bits, and anything else throws
        // IllegalArgumentException.
        if (bigInteger != null && bigInteger.signum() >= 0 && bigInteger.bitLength() <= 163) {
            long[] value = NatUtil.fromBigInteger(bigInteger);
            // fold the bits above 163 back into the low limb
            long j = value[2] >>> 35;
            value[0] = ((j << 7) ^ ((j << 3) ^ j ^ (j << 6))) ^ value[0];
            value[2] = value[2] & 34359738367L;
            this.limbs = value;
            return;
        }
        throw new IllegalArgumentException("x value invalid for SecT163FieldElement");
    }

    @Override
    public final FieldElement add(FieldElement fieldElement) {
        // Field addition is XOR limb by limb, with no carries and no reduction needed.
        long[] jArr = new long[3];
        long[] jArr2 = ((Sect163FieldElement) fieldElement).limbs;
        long[] jArr3 = this.limbs;
        jArr[0] = jArr3[0] ^ jArr2[0];
        jArr[1] = jArr3[1] ^ jArr2[1];
        jArr[2] = jArr3[2] ^ jArr2[2];
        return new Sect163FieldElement(jArr);
    }

    @Override
    public final FieldElement addOne() {
        // Adding one flips bit 0 of the lowest limb.
        long[] jArr = new long[3];
        long[] jArr2 = this.limbs;
        jArr[0] = jArr2[0] ^ 1;
        jArr[1] = jArr2[1];
        jArr[2] = jArr2[2];
        return new Sect163FieldElement(jArr);
    }

    @Override
    public final FieldElement divide(FieldElement fieldElement) {
        // Division is multiplication by the inverse, so a zero divisor throws from invert.
        return multiply(fieldElement.invert());
    }

    @Override
    public final int getFieldSize() {
        return 163;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Sect163FieldElement)) {
            return false;
        }
        long[] jArr = ((Sect163FieldElement) obj).limbs;
        // Compares the limbs from the top down, which relies on both operands being in reduced
        // form.
        for (int i = 2; i >= 0; i--) {
            if (this.limbs[i] != jArr[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final FieldElement invert() {
        // Raises the element to 2^163 − 2, which is its inverse because every non-zero element
        // satisfies x^(2^163 − 1) = 1. Starting from a = x², each multiply joins two runs of ones
        // in the exponent, and the runs grow 1, 2, 3, 6, 9, 18, 27, 54, 81, 162. That yields
        // a^(2^162 − 1) = x^(2^163 − 2) with nine multiplications. Zero has no inverse and throws
        // IllegalStateException.
        long[] jArr = new long[3];
        long[] jArr2 = this.limbs;
        if (!NatUtil.isZero(jArr2)) {
            long[] jArr3 = new long[3];
            long[] jArr4 = new long[3];
            long[] jArr5 = new long[6];
            Sect163Math.squareExt(jArr2, jArr5);
            Sect163Math.reduce(jArr5, jArr3);
            Sect163Math.squareN(jArr3, 1, jArr4);
            Sect163Math.multiply(jArr3, jArr4, jArr3);
            Sect163Math.squareN(jArr4, 1, jArr4);
            Sect163Math.multiply(jArr3, jArr4, jArr3);
            Sect163Math.squareN(jArr3, 3, jArr4);
            Sect163Math.multiply(jArr3, jArr4, jArr3);
            Sect163Math.squareN(jArr4, 3, jArr4);
            Sect163Math.multiply(jArr3, jArr4, jArr3);
            Sect163Math.squareN(jArr3, 9, jArr4);
            Sect163Math.multiply(jArr3, jArr4, jArr3);
            Sect163Math.squareN(jArr4, 9, jArr4);
            Sect163Math.multiply(jArr3, jArr4, jArr3);
            Sect163Math.squareN(jArr3, 27, jArr4);
            Sect163Math.multiply(jArr3, jArr4, jArr3);
            Sect163Math.squareN(jArr4, 27, jArr4);
            Sect163Math.multiply(jArr3, jArr4, jArr3);
            Sect163Math.squareN(jArr3, 81, jArr4);
            Sect163Math.multiply(jArr3, jArr4, jArr);
            return new Sect163FieldElement(jArr);
        }
        throw new IllegalStateException();
    }

    @Override
    public final boolean isOne() {
        // One is the limbs {1, 0, 0}, and any other set bit means false.
        long[] jArr = this.limbs;
        if (jArr[0] == 1) {
            for (int i = 1; i < 3; i++) {
                if (jArr[i] != 0) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean isZero() {
        return NatUtil.isZero(this.limbs);
    }

    @Override
    public final int hashCode() {
        return ArrayUtils2.hashLongs(this.limbs, 3) ^ 163763;
    }

    @Override
    public final FieldElement multiply(FieldElement fieldElement) {
        long[] jArr = new long[3];
        long[] jArr2 = ((Sect163FieldElement) fieldElement).limbs;
        Sect163Math.multiply(this.limbs, jArr2, jArr);
        return new Sect163FieldElement(jArr);
    }

    @Override
    public final FieldElement mulAdd(FieldElement fieldElement, FieldElement fieldElement2, FieldElement fieldElement3) {
        // Computes this·a + b·c by adding the two 6-limb unreduced products and reducing once,
        // which saves a reduction compared with a multiply followed by an add.
        long[] jArr = ((Sect163FieldElement) fieldElement).limbs;
        long[] jArr2 = ((Sect163FieldElement) fieldElement2).limbs;
        long[] jArr3 = ((Sect163FieldElement) fieldElement3).limbs;
        long[] jArr4 = new long[6];
        long[] jArr5 = new long[6];
        Sect163Math.multiplyExt(this.limbs, jArr, jArr5);
        // jArr4 starts as zeros, so this first addExt just copies the product in.
        Sect163Math.addExt(jArr4, jArr5, jArr4);
        long[] jArr6 = new long[6];
        Sect163Math.multiplyExt(jArr2, jArr3, jArr6);
        Sect163Math.addExt(jArr4, jArr6, jArr4);
        long[] jArr7 = new long[3];
        Sect163Math.reduce(jArr4, jArr7);
        return new Sect163FieldElement(jArr7);
    }

    @Override
    public final FieldElement negate() {
        // In characteristic 2, −x equals x, so the element itself is returned.
        return this;
    }

    @Override
    public final FieldElement sqrt() {
        // Splits each limb with unshuffle and packs the upper 32-bit halves into jArr2, which is
        // multiplied by SQRT_Z. The lower halves are then XORed into that product directly.
        long[] jArr = new long[3];
        long[] jArr2 = new long[3];
        long[] jArr3 = this.limbs;
        long unshuffle = AmountUtils.unshuffle(jArr3[0]);
        long unshuffle2 = AmountUtils.unshuffle(jArr3[1]);
        jArr2[0] = (unshuffle2 & (-4294967296L)) | (unshuffle >>> 32);
        long unshuffle3 = AmountUtils.unshuffle(jArr3[2]);
        jArr2[1] = unshuffle3 >>> 32;
        Sect163Math.multiply(jArr2, Sect163Math.SQRT_Z, jArr);
        jArr[0] = jArr[0] ^ ((unshuffle & 4294967295L) | (unshuffle2 << 32));
        jArr[1] = jArr[1] ^ (unshuffle3 & 4294967295L);
        return new Sect163FieldElement(jArr);
    }

    @Override
    public final FieldElement square() {
        // Squaring doubles the polynomial's length, hence the 6-limb buffer before reduce.
        long[] jArr = new long[3];
        long[] jArr2 = new long[6];
        Sect163Math.squareExt(this.limbs, jArr2);
        Sect163Math.reduce(jArr2, jArr);
        return new Sect163FieldElement(jArr);
    }

    @Override
    public final FieldElement squarePlusMultiply(FieldElement fieldElement, FieldElement fieldElement2) {
        // Same pattern as mulAdd: this² + a·b is summed unreduced and reduced once.
        long[] jArr = ((Sect163FieldElement) fieldElement).limbs;
        long[] jArr2 = ((Sect163FieldElement) fieldElement2).limbs;
        long[] jArr3 = new long[6];
        long[] jArr4 = new long[6];
        Sect163Math.squareExt(this.limbs, jArr4);
        Sect163Math.addExt(jArr3, jArr4, jArr3);
        long[] jArr5 = new long[6];
        Sect163Math.multiplyExt(jArr, jArr2, jArr5);
        Sect163Math.addExt(jArr3, jArr5, jArr3);
        long[] jArr6 = new long[3];
        Sect163Math.reduce(jArr3, jArr6);
        return new Sect163FieldElement(jArr6);
    }

    @Override
    public final FieldElement squareN(int i) {
        // A count below 1, zero or negative, returns this unchanged.
        if (i < 1) {
            return this;
        }
        long[] jArr = new long[3];
        Sect163Math.squareN(this.limbs, i, jArr);
        return new Sect163FieldElement(jArr);
    }

    @Override
    public final boolean testBitZero() {
        // Bit 0 of the polynomial, its constant term.
        return (this.limbs[0] & 1) != 0;
    }

    @Override
    public final BigInteger toBigInteger() {
        return NatUtil.toBigInteger(this.limbs);
    }

    /**
     * The zero element: three limbs, all 0.
     */
    public Sect163FieldElement() {
        super(4);
        this.limbs = new long[3];
    }

    /**
     * Stores the array as given, so the caller must not change it afterwards. Every operation in
     * this class passes a freshly allocated array.
     */
    public Sect163FieldElement(long[] jArr) {
        super(4);
        this.limbs = jArr;
    }
}
