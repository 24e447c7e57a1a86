/*
 * Element of a 233-bit binary field held as four 64-bit words, low word first, with the top word
 * keeping 41 bits (192 + 41 = 233). Addition is a word-wise XOR. Products, squares and reductions
 * of 8-word intermediates are delegated to Sect233Field. Inversion is a fixed chain of squarings
 * and multiplications, and sqrt rebuilds the root from split halves of each word. Every operation
 * returns a new element and leaves this one unchanged, though the long[] constructor stores the
 * given array itself.
 */
package com.walletconnect;

import java.math.BigInteger;

public final class Sect233FieldElement extends FieldElement {
    public final long[] values;

    /**
     * The array is kept as given, so a caller must not change it afterwards.
     */
    public Sect233FieldElement(long[] jArr) {
        super(4);
        this.values = jArr;
    }

    public Sect233FieldElement(BigInteger bigInteger) {
        super(4);
        // Accepts only values from 0 up to 2^233 - 1.
        if (bigInteger == null || bigInteger.signum() < 0 || bigInteger.bitLength() > 233) {
            throw new IllegalArgumentException("x value invalid for SecT233FieldElement");
        }
        long[] jArr = ByteUtils.toLongArray(bigInteger);
        // fold the bits above 233 back into the low words
        long j = jArr[3];
        // Field bits from 233 upward sit at bit 41 and above of word 3. Each is XORed into bit 0
        // and into bit 74 (word 1, shift 10), e.g. field bit 233 (j bit 41) gives j2 = 1, which
        // flips word 0 bit 0 and word 1 bit 10.
        long j2 = j >>> 41;
        jArr[0] = jArr[0] ^ j2;
        jArr[1] = (j2 << 10) ^ jArr[1];
        // Word 3 then keeps only its low 41 bits.
        jArr[3] = j & 0x1ffffffffffL;
        this.values = jArr;
    }

    public Sect233FieldElement() {
        super(4);
        this.values = new long[4];
    }

    @Override
    public final FieldElement add(FieldElement fieldElement) {
        // Characteristic-2 addition has no carries, so each word is an independent XOR;
        // subtraction is the same operation.
        long[] jArr = new long[4];
        long[] jArr2 = ((Sect233FieldElement) fieldElement).values;
        long[] jArr3 = this.values;
        jArr[0] = jArr3[0] ^ jArr2[0];
        jArr[1] = jArr3[1] ^ jArr2[1];
        jArr[2] = jArr3[2] ^ jArr2[2];
        jArr[3] = jArr3[3] ^ jArr2[3];
        return new Sect233FieldElement(jArr);
    }

    @Override
    public final FieldElement addOne() {
        long[] jArr = new long[4];
        long[] jArr2 = this.values;
        // Adding 1 flips only bit 0.
        jArr[0] = jArr2[0] ^ 1;
        jArr[1] = jArr2[1];
        jArr[2] = jArr2[2];
        jArr[3] = jArr2[3];
        return new Sect233FieldElement(jArr);
    }

    @Override
    public final FieldElement divide(FieldElement fieldElement) {
        // a / b = a * b^-1; a zero divisor throws from invert.
        return multiply(fieldElement.invert());
    }

    @Override
    public final int getFieldSize() {
        return 233;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Sect233FieldElement)) {
            return false;
        }
        // Compares the four words, so elements of another field type never equal this one.
        return ByteUtils.arraysEqual(this.values, ((Sect233FieldElement) obj).values);
    }

    @Override
    public final FieldElement invert() {
        long[] jArr = new long[4];
        long[] jArr2 = this.values;
        // Zero has no inverse.
        if (ByteUtils.isZero(jArr2)) {
            throw new IllegalStateException();
        }
        long[] jArr3 = new long[4];
        long[] jArr4 = new long[4];
        // Computes a^(2^233 - 2), which is a^-1 because a^(2^233 - 1) = 1 for nonzero a. Exponents
        // of the form 2^k - 1 grow through k = 2, 3, 6, 7, 14, 28, 29, 58, 116, 232; each step
        // squares n times and multiplies by an earlier power, e.g. a^(2^3 - 1) squared 3 times and
        // times a^7 gives a^(2^6 - 1).
        Sect233Field.square(jArr2, jArr3);
        Sect233Field.multiply(jArr3, jArr2, jArr3);
        Sect233Field.square(jArr3, jArr3);
        Sect233Field.multiply(jArr3, jArr2, jArr3);
        Sect233Field.squareN(jArr3, 3, jArr4);
        Sect233Field.multiply(jArr4, jArr3, jArr4);
        Sect233Field.square(jArr4, jArr4);
        Sect233Field.multiply(jArr4, jArr2, jArr4);
        Sect233Field.squareN(jArr4, 7, jArr3);
        Sect233Field.multiply(jArr3, jArr4, jArr3);
        Sect233Field.squareN(jArr3, 14, jArr4);
        Sect233Field.multiply(jArr4, jArr3, jArr4);
        Sect233Field.square(jArr4, jArr4);
        Sect233Field.multiply(jArr4, jArr2, jArr4);
        Sect233Field.squareN(jArr4, 29, jArr3);
        Sect233Field.multiply(jArr3, jArr4, jArr3);
        Sect233Field.squareN(jArr3, 58, jArr4);
        Sect233Field.multiply(jArr4, jArr3, jArr4);
        Sect233Field.squareN(jArr4, 116, jArr3);
        Sect233Field.multiply(jArr3, jArr4, jArr3);
        // One last squaring turns 2^232 - 1 into 2^233 - 2.
        Sect233Field.square(jArr3, jArr);
        return new Sect233FieldElement(jArr);
    }

    @Override
    public final boolean isOne() {
        return ByteUtils.isOne(this.values);
    }

    @Override
    public final boolean isZero() {
        return ByteUtils.isZero(this.values);
    }

    @Override
    public final int hashCode() {
        // Built only from the four words, so elements that are equal also hash equally.
        return ArrayUtils2.hashLongs(this.values, 4) ^ 2330074;
    }

    @Override
    public final FieldElement multiply(FieldElement fieldElement) {
        long[] jArr = new long[4];
        Sect233Field.multiply(this.values, ((Sect233FieldElement) fieldElement).values, jArr);
        return new Sect233FieldElement(jArr);
    }

    @Override
    public final FieldElement multiplyPlusProduct(FieldElement fieldElement, FieldElement fieldElement2, FieldElement fieldElement3) {
        long[] jArr = ((Sect233FieldElement) fieldElement).values;
        long[] jArr2 = ((Sect233FieldElement) fieldElement2).values;
        long[] jArr3 = ((Sect233FieldElement) fieldElement3).values;
        long[] jArr4 = new long[8];
        long[] jArr5 = new long[8];
        Sect233Field.multiplyExt(this.values, jArr, jArr5);
        Sect233Field.addExt(jArr4, jArr5, jArr4);
        long[] jArr6 = new long[8];
        Sect233Field.multiplyExt(jArr2, jArr3, jArr6);
        Sect233Field.addExt(jArr4, jArr6, jArr4);
        long[] jArr7 = new long[4];
        Sect233Field.reduce(jArr4, jArr7);
        return new Sect233FieldElement(jArr7);
    }

    @Override
    public final FieldElement asSelf() {
        return this;
    }

    @Override
    public final FieldElement sqrt() {
        // The low 32-bit halves of the unshuffled words 0 and 1 are packed into j, and of words 2
        // and 3 into j3. The high halves go into j2 and j4 and are multiplied by fixed polynomials
        // before reduction.
        long[] jArr = new long[4];
        long[] jArr2 = this.values;
        long jW0 = AmountUtils.unshuffle(jArr2[0]);
        long jW02 = AmountUtils.unshuffle(jArr2[1]);
        long j = (jW0 & 4294967295L) | (jW02 << 32);
        long j2 = (jW0 >>> 32) | (jW02 & (-4294967296L));
        long jW03 = AmountUtils.unshuffle(jArr2[2]);
        long jW04 = AmountUtils.unshuffle(jArr2[3]);
        long j3 = (jW03 & 4294967295L) | (jW04 << 32);
        long j4 = (jW03 >>> 32) | (jW04 & (-4294967296L));
        // j7, j5 and j6 form the three words of (j2 + j4 x^64) times (1 + x^37).
        long j6 = j4 >>> 27;
        long j5 = j4 ^ ((j2 >>> 27) | (j4 << 37));
        long j7 = j2 ^ (j2 << 37);
        long[] jArr3 = new long[8];
        // The loop adds three shifted copies of that product at bit offsets 32, 117 and 191. For
        // example 117 gives word 1 and shift 53; in Java a shift by -53 moves by 64 - 53 = 11. The
        // highest word touched is 2 + 3 = 5, inside the 8-word buffer.
        int[] iArr = {32, 117, 191};
        for (int i = 0; i < 3; i++) {
            int i2 = iArr[i] >>> 6;
            int i3 = iArr[i] & 63;
            jArr3[i2] = jArr3[i2] ^ (j7 << i3);
            int i4 = i2 + 1;
            jArr3[i4] = jArr3[i4] ^ ((j5 << i3) | (j7 >>> (-i3)));
            int i5 = i2 + 2;
            jArr3[i5] = jArr3[i5] ^ ((j6 << i3) | (j5 >>> (-i3)));
            int i6 = i2 + 3;
            jArr3[i6] = jArr3[i6] ^ (j6 >>> (-i3));
        }
        Sect233Field.reduce(jArr3, jArr);
        // j and j3 are added after reduction because they fit in the two low words and need no
        // reduction.
        jArr[0] = jArr[0] ^ j;
        jArr[1] = jArr[1] ^ j3;
        return new Sect233FieldElement(jArr);
    }

    @Override
    public final FieldElement square() {
        long[] jArr = new long[4];
        Sect233Field.square(this.values, jArr);
        return new Sect233FieldElement(jArr);
    }

    @Override
    public final FieldElement squarePlusProduct(FieldElement fieldElement, FieldElement fieldElement2) {
        // Returns this^2 + b*c, again with one reduction of the combined 8-word value.
        long[] jArr = ((Sect233FieldElement) fieldElement).values;
        long[] jArr2 = ((Sect233FieldElement) fieldElement2).values;
        long[] jArr3 = new long[8];
        long[] jArr4 = new long[8];
        Sect233Field.squareExt(this.values, jArr4);
        Sect233Field.addExt(jArr3, jArr4, jArr3);
        long[] jArr5 = new long[8];
        Sect233Field.multiplyExt(jArr, jArr2, jArr5);
        Sect233Field.addExt(jArr3, jArr5, jArr3);
        long[] jArr6 = new long[4];
        Sect233Field.reduce(jArr3, jArr6);
        return new Sect233FieldElement(jArr6);
    }

    @Override
    public final FieldElement squarePow(int i) {
        // A count below 1 returns this element itself; otherwise the result is this raised to 2^i
        // through i squarings.
        if (i < 1) {
            return this;
        }
        long[] jArr = new long[4];
        Sect233Field.squareN(this.values, i, jArr);
        return new Sect233FieldElement(jArr);
    }

    @Override
    public final boolean testBitZero() {
        // Bit 0 of the lowest word, the constant term.
        return (this.values[0] & 1) != 0;
    }

    @Override
    public final BigInteger toBigInteger() {
        return ByteUtils.toBigInteger(this.values);
    }
}
