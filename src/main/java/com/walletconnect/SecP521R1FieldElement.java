/*
 * Element of the secp521r1 prime field, p = 2^521 − 1, stored as 17 32-bit limbs. Limb 0 holds the
 * lowest bits and limb 16 the top 9 bits (16 × 32 + 9 = 521). Arithmetic writes into a fresh array
 * through Checks or ByteUtils and wraps it in a new element. Operands are cast to this class, so
 * mixing in other FieldElement types throws. Equality and hashing compare limbs directly and so
 * expect the reduced form.
 */
package com.walletconnect;

import java.math.BigInteger;

public final class SecP521R1FieldElement extends FieldElement {
    public static final BigInteger Q = SecP521R1Curve.q;
    public final int[] limbs;

    public SecP521R1FieldElement(BigInteger bigInteger) {
        super(4);
        // Rejects null, negative values and values not below Q, so only reduced integers are
        // accepted from a BigInteger.
        if (bigInteger == null || bigInteger.signum() < 0 || bigInteger.compareTo(Q) >= 0) {
            throw new IllegalArgumentException("x value invalid for SecP521R1FieldElement");
        }
        int[] value = ByteUtils.fromBigInteger(521, bigInteger);
        if (ByteUtils.isEqual(17, value, Checks.PRIME)) {
            for (int i = 0; i < 17; i++) {
                value[i] = 0;
            }
        }
        this.limbs = value;
    }

    public SecP521R1FieldElement() {
        super(4);
        this.limbs = new int[17];
    }

    /**
     * Stores the given array itself without copying, so the caller must supply 17 limbs and must
     * not modify the array afterwards.
     */
    public SecP521R1FieldElement(int[] limbs) {
        super(4);
        this.limbs = limbs;
    }

    @Override // com.walletconnect.FieldElement
    public FieldElement add(FieldElement fieldElement) {
        int[] result = new int[17];
        Checks.add(this.limbs, ((SecP521R1FieldElement) fieldElement).limbs, result);
        return new SecP521R1FieldElement(result);
    }

    @Override // com.walletconnect.FieldElement
    public FieldElement twice() {
        int[] result = new int[17];
        int[] x = this.limbs;
        // carry combines the bit shifted out of the low 16 limbs with the doubled 9-bit top limb.
        int carry = ByteUtils.shiftUpBit(16, x, 0, result) + (x[16] << 1);
        // A carry above 511 means the doubled value reached 2^521. Since 2^521 ≡ 1 mod p, that
        // overflow is folded back by adding 1 and masking to 9 bits. A carry of 511 with low limbs
        // equal to the prime's means the value is p itself, which folds to 0. Example: x = 2^520
        // (top limb 256, rest 0) gives carry 512; with no carry out of increment, the low limbs
        // become 1 and the top limb 0, so the result is 1.
        if (carry > 511 || (carry == 511 && ByteUtils.isEqual(16, result, Checks.PRIME))) {
            carry = (carry + ByteUtils.increment(result)) & 511;
        }
        result[16] = carry;
        return new SecP521R1FieldElement(result);
    }

    @Override // com.walletconnect.FieldElement
    public FieldElement multiply(FieldElement fieldElement) {
        int[] result = new int[17];
        Checks.multiply(this.limbs, ((SecP521R1FieldElement) fieldElement).limbs, result);
        return new SecP521R1FieldElement(result);
    }

    @Override // com.walletconnect.FieldElement
    public int getFieldSize() {
        // Returns 521 for this prime.
        return Q.bitLength();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SecP521R1FieldElement)) {
            return false;
        }
        return ByteUtils.isEqual(17, this.limbs, ((SecP521R1FieldElement) obj).limbs);
    }

    @Override // com.walletconnect.FieldElement
    public FieldElement square() {
        int[] result = new int[17];
        Checks.square(this.limbs, result);
        return new SecP521R1FieldElement(result);
    }

    @Override // com.walletconnect.FieldElement
    public boolean isZero() {
        return ByteUtils.isZero(this.limbs, 17);
    }

    @Override // com.walletconnect.FieldElement
    public boolean isOne() {
        return ByteUtils.isOne(this.limbs, 17);
    }

    @Override
    public int hashCode() {
        return Q.hashCode() ^ ArrayUtils2.hashInts(17, this.limbs);
    }

    @Override // com.walletconnect.FieldElement
    public FieldElement subtract(FieldElement fieldElement) {
        int[] result = new int[17];
        Checks.subtract(this.limbs, ((SecP521R1FieldElement) fieldElement).limbs, result);
        return new SecP521R1FieldElement(result);
    }

    @Override // com.walletconnect.FieldElement
    public FieldElement negate() {
        int[] x = this.limbs;
        int[] result = new int[17];
        // Zero maps to zero rather than to PRIME, which keeps the result below p; any other x
        // becomes PRIME − x.
        if (ByteUtils.isZero(x, 17)) {
            for (int i = 0; i < 17; i++) {
                result[i] = 0;
            }
        } else {
            ByteUtils.subtract(17, Checks.PRIME, x, result);
        }
        return new SecP521R1FieldElement(result);
    }

    @Override // com.walletconnect.FieldElement
    public FieldElement sqrt() {
        int[] x = this.limbs;
        // Zero and one are their own square roots, so this element itself is returned.
        if (ByteUtils.isZero(x, 17) || ByteUtils.isOne(x, 17)) {
            return this;
        }
        int[] root = new int[17];
        int[] check = new int[17];
        int[] wide = new int[33];
        // raise to 2^519 by repeated squaring, then verify the candidate root
        Checks.squareWide(x, wide);
        // The squaring before the loop plus 518 inside it make 519 squarings, each followed by a
        // reduction. That gives x^(2^519) = x^((p+1)/4), which is a square root whenever one
        // exists, because p ≡ 3 mod 4.
        int i = 519;
        while (true) {
            Checks.reduce(wide, root);
            i += -1;
            if (i <= 0) {
                break;
            }
            Checks.squareWide(root, wide);
        }
        Checks.square(root, check);
        // Squaring the candidate back exposes values with no square root; in that case sqrt
        // returns null, and callers must handle it.
        if (ByteUtils.isEqual(17, x, check)) {
            return new SecP521R1FieldElement(root);
        }
        return null;
    }

    @Override // com.walletconnect.FieldElement
    public FieldElement squareReduced() {
        int[] result = new int[17];
        // Computes the same reduced square as square().
        Checks.square(this.limbs, result);
        return new SecP521R1FieldElement(result);
    }

    @Override // com.walletconnect.FieldElement
    public boolean isOdd() {
        // Reads bit 0 of the lowest limb, which gives the parity only when the element is in
        // reduced form.
        return (this.limbs[0] & 1) == 1;
    }

    @Override // com.walletconnect.FieldElement
    public BigInteger toBigInteger() {
        return ByteUtils.toBigInteger(this.limbs, 17);
    }
}
