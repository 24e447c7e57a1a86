/*
 * A polynomial over a binary field GF(2^m), whose element checks and multiplication come from
 * KeyHeader. Coefficients are stored lowest degree first, and degree holds the highest nonzero
 * index, or -1 for the zero polynomial. The byte-array and int-array constructors call normalize
 * to set degree, while the copy and monomial constructors set it directly. toByteArray reverses
 * the byte-array constructor. add XORs coefficient arrays, and multiplyScalar uses the field's
 * mult for each coefficient.
 */
package com.walletconnect;

public final class Gf2mPolynomial {

    /**
     * Index i holds the coefficient of Y^i as a field element.
     */
    public int[] coefficients;

    /**
     * Highest index with a nonzero coefficient, or -1 when every stored coefficient is zero.
     */
    public int degree;

    public final KeyHeader field;

    public Gf2mPolynomial(KeyHeader gf2mField, byte[] value) {
        this.field = gf2mField;
        // bits (and bytes) used to store one field element
        int bitsPerElement = 8;
        int bytesPerElement = 1;
        // Rounds the field degree up to whole bytes: m=13 gives 16 bits in 2 bytes per
        // coefficient, and any m up to 8 uses one byte.
        for (; gf2mField.degree > bitsPerElement; bitsPerElement += 8) {
            bytesPerElement++;
        }
        // The input must hold a whole number of coefficients.
        if (value.length % bytesPerElement != 0) {
            throw new IllegalArgumentException(" Error: byte array is not encoded polynomial over given finite field GF2m");
        }
        this.coefficients = new int[value.length / bytesPerElement];
        int index = 0;
        int offset = 0;
        int[] coeffs;
        while (true) {
            coeffs = this.coefficients;
            if (index >= coeffs.length) {
                break;
            }
            int shift = 0;
            while (shift < bitsPerElement) {
                int[] target = this.coefficients;
                // Bytes are little-endian within a coefficient: with two bytes per element, {0x34,
                // 0x12} gives 0x1234.
                target[index] = target[index] ^ ((value[offset] & 255) << shift);
                shift += 8;
                offset++;
            }
            // Each decoded value must be accepted by the field as one of its elements.
            if (!this.field.isElementOfThisField(this.coefficients[index])) {
                throw new IllegalArgumentException(" Error: byte array is not encoded polynomial over given finite field GF2m");
            }
            index++;
        }
        // The top coefficient must be nonzero so the encoding is canonical. Only a
        // single-coefficient encoding may be zero.
        if (coeffs.length != 1 && coeffs[coeffs.length - 1] == 0) {
            throw new IllegalArgumentException(" Error: byte array is not encoded polynomial over given finite field GF2m");
        }
        normalize();
    }

    public Gf2mPolynomial(KeyHeader gf2mField, int[] coefficients) {
        int[] copy;
        this.field = gf2mField;
        // Trailing zero coefficients are trimmed, an all-zero input becomes a single zero
        // coefficient, and the caller's array is never kept.
        int degreeOf = degreeOf(coefficients);
        if (degreeOf == -1) {
            copy = new int[1];
        } else if (coefficients.length == degreeOf + 1) {
            copy = new int[coefficients.length];
            System.arraycopy(coefficients, 0, copy, 0, coefficients.length);
        } else {
            copy = new int[degreeOf + 1];
            System.arraycopy(coefficients, 0, copy, 0, degreeOf + 1);
        }
        this.coefficients = copy;
        normalize();
    }

    public Gf2mPolynomial(Gf2mPolynomial other) {
        this.field = other.field;
        this.degree = other.degree;
        int[] source = other.coefficients;
        // Deep copy, so changing one polynomial's array does not affect the other.
        int[] copy = new int[source.length];
        System.arraycopy(source, 0, copy, 0, source.length);
        this.coefficients = copy;
    }

    // monomial Y^degree
    public Gf2mPolynomial(KeyHeader gf2mField, int degree) {
        this.field = gf2mField;
        this.degree = degree;
        // degree must be at least 0 so that coefficients[degree] exists to be set to 1.
        this.coefficients = new int[degree + 1];
        this.coefficients[degree] = 1;
    }

    /**
     * Returns the index of the last nonzero entry, or -1 if the array is empty or all zeros.
     */
    public static int degreeOf(int[] p) {
        int length = p.length - 1;
        while (length >= 0 && p[length] == 0) {
            length--;
        }
        return length;
    }

    /**
     * Addition in characteristic 2 is XOR. The longer array is copied and the shorter one is
     * folded into it, so the result keeps the longer length untrimmed. For example, {1,2} + {3}
     * gives {2,2}.
     */
    public final int[] add(int[] a, int[] b) {
        int[] result;
        if (a.length < b.length) {
            result = new int[b.length];
            System.arraycopy(b, 0, result, 0, b.length);
        } else {
            result = new int[a.length];
            System.arraycopy(a, 0, result, 0, a.length);
            a = b;
        }
        for (int index = a.length - 1; index >= 0; index--) {
            // Throws NullPointerException here if field is null.
            this.field.getClass();
            result[index] = result[index] ^ a[index];
        }
        return result;
    }

    /**
     * Walks down from the top of the array to the first nonzero coefficient. An all-zero array
     * ends with degree -1.
     */
    public final void normalize() {
        int length = this.coefficients.length;
        do {
            length--;
            this.degree = length;
        } while (length >= 0 && this.coefficients[length] == 0);
    }

    public final byte[] toByteArray() {
        int bitsPerElement = 8;
        int bytesPerElement = 1;
        for (; this.field.degree > bitsPerElement; bitsPerElement += 8) {
            bytesPerElement++;
        }
        // The output covers every stored coefficient, including any trailing zeros.
        byte[] bytes = new byte[this.coefficients.length * bytesPerElement];
        int offset = 0;
        for (int index = 0; index < this.coefficients.length; index++) {
            int shift = 0;
            while (shift < bitsPerElement) {
                // Writes the low byte first, to match the byte-array constructor.
                bytes[offset] = (byte) (this.coefficients[index] >>> shift);
                shift += 8;
                offset++;
            }
        }
        return bytes;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null || !(other instanceof Gf2mPolynomial)) {
            return false;
        }
        Gf2mPolynomial gf2mPolynomial = (Gf2mPolynomial) other;
        // Field and degree must match. After that, coefficients are compared only up to the
        // highest nonzero one.
        if (!this.field.equals(gf2mPolynomial.field) || this.degree != gf2mPolynomial.degree) {
            return false;
        }
        int[] own = this.coefficients;
        int[] others = gf2mPolynomial.coefficients;
        int degreeOf = degreeOf(own);
        if (degreeOf != degreeOf(others)) {
            return false;
        }
        for (int i = 0; i <= degreeOf; i++) {
            if (own[i] != others[i]) {
                return false;
            }
        }
        return true;
    }

    public final int[] multiplyScalar(int[] a, int b) {
        int degreeOf = degreeOf(a);
        // A zero polynomial or a zero scalar gives a single zero coefficient.
        if (degreeOf == -1 || b == 0) {
            return new int[1];
        }
        // Multiplying by 1 returns a full-length copy, while the general path below returns
        // exactly degreeOf + 1 entries.
        if (b == 1) {
            int[] copy = new int[a.length];
            System.arraycopy(a, 0, copy, 0, a.length);
            return copy;
        }
        int[] result = new int[degreeOf + 1];
        while (degreeOf >= 0) {
            result[degreeOf] = this.field.mult(a[degreeOf], b);
            degreeOf--;
        }
        return result;
    }

    public final int coefficient(int index) {
        // Indexes below 0 or above degree read as 0, so callers may ask past the top term.
        if (index < 0 || index > this.degree) {
            return 0;
        }
        return this.coefficients[index];
    }

    @Override
    public final int hashCode() {
        KeyHeader keyHeader = this.field;
        // Starts from the field's polynomial and folds in every stored coefficient, trailing zeros
        // included, with multiplier 31.
        int hash = keyHeader.polynomial;
        int i = 0;
        while (true) {
            int[] coeffs = this.coefficients;
            if (i >= coeffs.length) {
                return hash;
            }
            hash = (hash * 31) + coeffs[i];
            i++;
        }
    }

    @Override
    public final String toString() {
        KeyHeader keyHeader = this.field;
        String str = " Polynomial over " + keyHeader.toString() + ": \n";
        for (int i = 0; i < this.coefficients.length; i++) {
            StringBuilder builderOf = RegistrationHelper.builderOf(str);
            int value = this.coefficients[i];
            String bits = "";
            for (int bit = 0; bit < keyHeader.degree; bit++) {
                StringBuilder digit;
                // Each coefficient is printed as m binary digits, most significant first, by
                // taking the low bit, putting it in front and shifting right.
                if ((((byte) value) & 1) == 0) {
                    digit = new StringBuilder("0");
                } else {
                    digit = new StringBuilder("1");
                }
                bits = digit.append(bits).toString();
                value >>>= 1;
            }
            str = builderOf.append(bits).append("Y^").append(i).append("+").toString();
        }
        return StringHelper.concat(str, ";");
    }
}
