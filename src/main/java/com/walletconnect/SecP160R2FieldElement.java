/*
 * Represents elements of the prime field behind the P160R2 curve and does field arithmetic on
 * them, storing each value as five 32-bit int limbs. Each operation allocates a new limb array,
 * fills it through ByteUtils, NatUtil or FieldP160R2 routines and wraps it in a new element, so
 * existing elements are left unchanged. Addition and increment apply a reduction step when the
 * result carries out or is not below P. sqrt returns null when the value has no root.
 */
package com.walletconnect;

import java.math.BigInteger;

public final class SecP160R2FieldElement extends FieldElement {
    public static final BigInteger MODULUS = CurveP160R2.Q;
    /**
     * Five 32-bit words with limbs[0] holding the lowest bits, as testBitZero relies on.
     */
    public final int[] limbs;

    public SecP160R2FieldElement() {
        super(4);
        this.limbs = new int[5];
    }

    public SecP160R2FieldElement(BigInteger value) {
        super(4);
        // Accepts only 0 <= value < MODULUS; null, negative or too large values throw
        // IllegalArgumentException instead of being reduced.
        if (value == null || value.signum() < 0 || value.compareTo(MODULUS) >= 0) {
            throw new IllegalArgumentException("x value invalid for SecP160R2FieldElement");
        }
        int[] result = ByteUtils.fromBigInteger(value);
        // The full comparison with P runs only when the top limb is all ones (-1); a value at or
        // above P then has P subtracted in place.
        if (result[4] == -1 && ByteUtils.greaterOrEqual(result, FieldP160R2.P)) {
            ByteUtils.subtractFrom(FieldP160R2.P, result);
        }
        this.limbs = result;
    }

    /**
     * Keeps the given array itself, so callers must not change it afterwards; every operation here
     * passes a newly allocated array.
     */
    public SecP160R2FieldElement(int[] limbs) {
        super(4);
        this.limbs = limbs;
    }

    @Override // com.walletconnect.FieldElement
    public final FieldElement add(FieldElement other) {
        int[] result = new int[5];
        // other must be a SecP160R2FieldElement, otherwise the cast throws ClassCastException.
        int[] otherLimbs = ((SecP160R2FieldElement) other).limbs;
        // On carry or a value not below P, fold the overflow back in (reduction modulo P).
        if (ByteUtils.add(this.limbs, otherLimbs, result) != 0 || (result[4] == -1 && ByteUtils.greaterOrEqual(result, FieldP160R2.P))) {
            // The correction is applied at most once, so both inputs must already be reduced below
            // P.
            ByteUtils.add33To(5, 21389, result);
        }
        return new SecP160R2FieldElement(result);
    }

    @Override // com.walletconnect.FieldElement
    public final int getFieldSize() {
        // Derived from the modulus rather than fixed.
        return MODULUS.bitLength();
    }

    @Override // com.walletconnect.FieldElement
    public final FieldElement negate() {
        int[] result = new int[5];
        int[] x = this.limbs;
        // Zero is handled separately because P - 0 would give P itself, which lies outside the
        // reduced range 0 to P-1.
        if (ByteUtils.isZero(x)) {
            result[0] = 0;
            result[1] = 0;
            result[2] = 0;
            result[3] = 0;
            result[4] = 0;
        } else {
            ByteUtils.subtract(FieldP160R2.P, x, result);
        }
        return new SecP160R2FieldElement(result);
    }

    @Override // com.walletconnect.FieldElement
    public final FieldElement divide(FieldElement other) {
        int[] result = new int[5];
        // Inverts the divisor first, then multiplies this value into that inverse; result serves
        // as both input and output of multiply.
        NatUtil.modInverse(FieldP160R2.P, ((SecP160R2FieldElement) other).limbs, result);
        FieldP160R2.multiply(result, this.limbs, result);
        return new SecP160R2FieldElement(result);
    }

    @Override // com.walletconnect.FieldElement
    public final FieldElement addOne() {
        int[] result = new int[5];
        if (ByteUtils.increment(5, this.limbs, result) != 0 || (result[4] == -1 && ByteUtils.greaterOrEqual(result, FieldP160R2.P))) {
            ByteUtils.add33To(5, 21389, result);
        }
        return new SecP160R2FieldElement(result);
    }

    @Override // com.walletconnect.FieldElement
    public final FieldElement sqrt() {
        int[] x = this.limbs;
        // Zero and one are their own square roots, so they are returned as they are, without the
        // exponentiation below.
        if (ByteUtils.isZero(x) || ByteUtils.isOne(x)) {
            return this;
        }
        // A fixed chain of squarings and multiplications raises x to one fixed power, building
        // intermediate powers in t1 to t5 and reusing them; each step reads values written by
        // earlier ones, so the order must stay exactly as written.
        int[] t1 = new int[5];
        FieldP160R2.square(x, t1);
        FieldP160R2.multiply(t1, x, t1);
        int[] t2 = new int[5];
        FieldP160R2.square(t1, t2);
        FieldP160R2.multiply(t2, x, t2);
        int[] t3 = new int[5];
        FieldP160R2.square(t2, t3);
        FieldP160R2.multiply(t3, x, t3);
        int[] t4 = new int[5];
        FieldP160R2.squareN(3, t3, t4);
        FieldP160R2.multiply(t4, t2, t4);
        FieldP160R2.squareN(7, t4, t3);
        FieldP160R2.multiply(t3, t4, t3);
        FieldP160R2.squareN(3, t3, t4);
        FieldP160R2.multiply(t4, t2, t4);
        int[] t5 = new int[5];
        FieldP160R2.squareN(14, t4, t5);
        FieldP160R2.multiply(t5, t3, t5);
        FieldP160R2.squareN(31, t5, t3);
        FieldP160R2.multiply(t3, t5, t3);
        FieldP160R2.squareN(62, t3, t5);
        FieldP160R2.multiply(t5, t3, t5);
        FieldP160R2.squareN(3, t5, t3);
        FieldP160R2.multiply(t3, t2, t3);
        FieldP160R2.squareN(18, t3, t3);
        FieldP160R2.multiply(t3, t4, t3);
        FieldP160R2.squareN(2, t3, t3);
        FieldP160R2.multiply(t3, x, t3);
        FieldP160R2.squareN(3, t3, t3);
        FieldP160R2.multiply(t3, t1, t3);
        FieldP160R2.squareN(6, t3, t3);
        FieldP160R2.multiply(t3, t2, t3);
        FieldP160R2.squareN(2, t3, t3);
        FieldP160R2.multiply(t3, x, t3);
        // The candidate is a root only if its square gives back the original value.
        FieldP160R2.square(t3, t1);
        if (ByteUtils.areEqual(x, t1)) {
            return new SecP160R2FieldElement(t3);
        }
        // Null means x has no square root in this field, so callers must check for it.
        return null;
    }

    @Override // com.walletconnect.FieldElement
    public final FieldElement invert() {
        int[] result = new int[5];
        NatUtil.modInverse(FieldP160R2.P, this.limbs, result);
        return new SecP160R2FieldElement(result);
    }

    @Override // com.walletconnect.FieldElement
    public final FieldElement multiply(FieldElement other) {
        int[] result = new int[5];
        FieldP160R2.multiply(this.limbs, ((SecP160R2FieldElement) other).limbs, result);
        return new SecP160R2FieldElement(result);
    }

    @Override // com.walletconnect.FieldElement
    public final FieldElement square() {
        int[] result = new int[5];
        FieldP160R2.square(this.limbs, result);
        return new SecP160R2FieldElement(result);
    }

    @Override // com.walletconnect.FieldElement
    public final BigInteger toBigInteger() {
        return ByteUtils.toBigInteger(this.limbs);
    }

    @Override
    public final int hashCode() {
        // Combines the modulus hash with a hash of all five limbs, which agrees with equals
        // comparing the limbs.
        return MODULUS.hashCode() ^ ArrayUtils2.hashInts(5, this.limbs);
    }

    @Override // com.walletconnect.FieldElement
    public final boolean isZero() {
        return ByteUtils.isZero(this.limbs);
    }

    @Override // com.walletconnect.FieldElement
    public final boolean isOne() {
        return ByteUtils.isOne(this.limbs);
    }

    @Override // com.walletconnect.FieldElement
    public final boolean testBitZero() {
        // Parity of the value, read from the lowest bit of the lowest limb.
        return (this.limbs[0] & 1) == 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only elements of this same class can compare equal; any other FieldElement type is
        // unequal even when it holds the same number.
        if (!(obj instanceof SecP160R2FieldElement)) {
            return false;
        }
        SecP160R2FieldElement other = (SecP160R2FieldElement) obj;
        return ByteUtils.areEqual(this.limbs, other.limbs);
    }
}
