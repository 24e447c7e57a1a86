/*
 * Represents a field element below g as eight 32-bit words in f. Arithmetic goes through NatUtil
 * word helpers and CursorUtils modular routines. Each operation writes into a newly allocated
 * eight-word array and wraps it in a new element. add and b end with one conditional subtraction
 * via CursorUtils.subtractModulus, done when there was a carry or the result reached
 * CursorUtils.modulusWords. multiply, square and sqrt use multiplyMod, squareMod and squareN.
 */
package com.walletconnect;

import java.math.BigInteger;

public final class SM2P256V1FieldElement extends ECFieldElement.b {
    /**
     * Upper bound for accepted values: the BigInteger constructor rejects anything at or above it,
     * and getFieldSize reports its bit length.
     */
    public static final BigInteger g = new BigInteger(1, ByteUtils2.decodeHex("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFF"));
    public final int[] f;

    public SM2P256V1FieldElement(BigInteger bigInteger) {
        // Null, negative values and values of g or more are rejected before conversion.
        if (bigInteger == null || bigInteger.signum() < 0 || bigInteger.compareTo(g) >= 0) {
            throw new IllegalArgumentException("x value invalid for SM2P256V1FieldElement");
        }
        int[] iArr = NatUtil.fromBigInteger(bigInteger);
        // x >>> 1 reaches Integer.MAX_VALUE only when the top word is 0xFFFFFFFE or 0xFFFFFFFF, so
        // the full comparison runs only for values that large.
        if (iArr[7] >>> 1 >= Integer.MAX_VALUE) {
            int[] iArr2 = CursorUtils.modulusWords;
            if (NatUtil.gte(iArr, iArr2)) {
                NatUtil.subtract(iArr2, iArr);
            }
        }
        this.f = iArr;
    }

    public SM2P256V1FieldElement() {
        this.f = new int[8];
    }

    /**
     * Keeps the given array itself without copying, so the caller must not change it afterwards.
     */
    public SM2P256V1FieldElement(int[] iArr) {
        this.f = iArr;
    }

    @Override
    public final ECFieldElement add(ECFieldElement other) {
        int[] create = new int[8];
        int[] iArr = ((SM2P256V1FieldElement) other).f;
        // Reduces once when the addition carried out of the eight words or the sum reached
        // modulusWords; the cheap top-word test keeps the full comparison off most paths.
        if (NatUtil.add(this.f, iArr, create) != 0 || (create[7] >>> 1 >= Integer.MAX_VALUE && NatUtil.gte(create, CursorUtils.modulusWords))) {
            CursorUtils.subtractModulus(create);
        }
        return new SM2P256V1FieldElement(create);
    }

    @Override
    public final ECFieldElement b() {
        int[] iArr = new int[8];
        if (NatUtil.negate(8, this.f, iArr) != 0 || (iArr[7] >>> 1 >= Integer.MAX_VALUE && NatUtil.gte(iArr, CursorUtils.modulusWords))) {
            CursorUtils.subtractModulus(iArr);
        }
        return new SM2P256V1FieldElement(iArr);
    }

    @Override
    public final ECFieldElement d(ECFieldElement other) {
        int[] create = new int[8];
        // The other operand goes through ByteUtils.subtractFrom with modulusWords, and the result
        // is then multiplied by this element with multiplyMod.
        ByteUtils.subtractFrom(CursorUtils.modulusWords, ((SM2P256V1FieldElement) other).f, create);
        CursorUtils.multiplyMod(create, this.f, create);
        return new SM2P256V1FieldElement(create);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SM2P256V1FieldElement)) {
            return false;
        }
        // Compares word by word, so equal values must be stored in the same reduced form.
        return NatUtil.equal(this.f, ((SM2P256V1FieldElement) obj).f);
    }

    @Override
    public final int getFieldSize() {
        return g.bitLength();
    }

    @Override
    public final ECFieldElement g() {
        int[] create = new int[8];
        ByteUtils.subtractFrom(CursorUtils.modulusWords, this.f, create);
        return new SM2P256V1FieldElement(create);
    }

    @Override
    public final boolean h() {
        return NatUtil.isZero(this.f);
    }

    @Override
    public final int hashCode() {
        return g.hashCode() ^ ArrayUtils.hashIntArrayRange(8, this.f);
    }

    @Override
    public final boolean i() {
        return NatUtil.isOne(this.f);
    }

    @Override
    public final ECFieldElement multiply(ECFieldElement other) {
        int[] create = new int[8];
        CursorUtils.multiplyMod(this.f, ((SM2P256V1FieldElement) other).f, create);
        return new SM2P256V1FieldElement(create);
    }

    @Override
    public final ECFieldElement l() {
        int[] create = new int[8];
        int[] iArr = this.f;
        // i2 collects the OR of all eight words, which is zero only when every word is zero.
        int i2 = 0;
        for (int i3 = 0; i3 < 8; i3++) {
            i2 |= iArr[i3];
        }
        // Shifting right by one and OR-ing the low bit back keeps the value non-negative, so
        // subtracting 1 makes it negative only for zero: zero gives -1 >> 31 = -1, and any other
        // value gives 0.
        int[] iArr2 = CursorUtils.modulusWords;
        // the first branch is taken when every word is zero
        if (((i2 >>> 1) | (i2 & 1)) - 1 >> 31 != 0) {
            NatUtil.multiply(iArr2, iArr2, create);
        } else {
            NatUtil.multiply(iArr2, iArr, create);
        }
        return new SM2P256V1FieldElement(create);
    }

    /**
     * Raises the element to a fixed power through squarings and multiplications that reuse earlier
     * powers, then squares the candidate and returns it only if that gives back the input, or null
     * otherwise.
     */
    @Override
    public final ECFieldElement sqrt() {
        int[] iArr = this.f;
        // Zero and one are returned as they are.
        if (NatUtil.isOne(iArr) || NatUtil.isZero(iArr)) {
            return this;
        }
        // The first steps build x^3, then x^15 (x^3 squared twice, times x^3), then x^63 and
        // x^4095, exponents of the form 2^k - 1. Several calls pass the same array as both input
        // and output.
        int[] create = new int[8];
        CursorUtils.squareMod(iArr, create);
        CursorUtils.multiplyMod(create, iArr, create);
        int[] create2 = new int[8];
        CursorUtils.squareN(2, create, create2);
        CursorUtils.multiplyMod(create2, create, create2);
        int[] create3 = new int[8];
        CursorUtils.squareN(2, create2, create3);
        CursorUtils.multiplyMod(create3, create, create3);
        CursorUtils.squareN(6, create3, create);
        CursorUtils.multiplyMod(create, create3, create);
        int[] create4 = new int[8];
        CursorUtils.squareN(12, create, create4);
        CursorUtils.multiplyMod(create4, create, create4);
        CursorUtils.squareN(6, create4, create);
        CursorUtils.multiplyMod(create, create3, create);
        CursorUtils.squareMod(create, create3);
        CursorUtils.multiplyMod(create3, iArr, create3);
        CursorUtils.squareN(31, create3, create4);
        CursorUtils.multiplyMod(create4, create3, create);
        CursorUtils.squareN(32, create4, create4);
        CursorUtils.multiplyMod(create4, create, create4);
        CursorUtils.squareN(62, create4, create4);
        CursorUtils.multiplyMod(create4, create, create4);
        CursorUtils.squareN(4, create4, create4);
        CursorUtils.multiplyMod(create4, create2, create4);
        CursorUtils.squareN(32, create4, create4);
        CursorUtils.multiplyMod(create4, iArr, create4);
        CursorUtils.squareN(62, create4, create4);
        CursorUtils.squareMod(create4, create2);
        if (NatUtil.equal(iArr, create2)) {
            return new SM2P256V1FieldElement(create4);
        }
        return null;
    }

    @Override
    public final ECFieldElement square() {
        int[] create = new int[8];
        CursorUtils.squareMod(this.f, create);
        return new SM2P256V1FieldElement(create);
    }

    @Override
    public final boolean q() {
        // Tests the lowest bit of word 0.
        return (this.f[0] & 1) == 1;
    }

    @Override
    public final BigInteger toBigInteger() {
        return NatUtil.toBigInteger(this.f);
    }
}
