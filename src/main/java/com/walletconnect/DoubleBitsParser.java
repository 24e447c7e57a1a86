/*
 * Produces the raw bit pattern of a double from a number that has already been scanned. b, e and c
 * return the bits of NaN, positive infinity and negative infinity. g and h take the scanned sign,
 * significand and exponent and try a quick conversion through m32. When that conversion yields
 * NaN, they re-parse the first length characters of input with Double.parseDouble.
 */
package com.walletconnect;

public final class DoubleBitsParser extends p2 {

    @Override
    public final long b() {
        return Double.doubleToRawLongBits(Double.NaN);
    }

    @Override
    public final long e() {
        return Double.doubleToRawLongBits(Double.POSITIVE_INFINITY);
    }

    @Override
    public final long c() {
        return Double.doubleToRawLongBits(Double.NEGATIVE_INFINITY);
    }

    /**
     * On the simple path, fastPathExp must lie in [-325, 308]; on the general path, exponent must
     * lie in that range. Any value outside falls back to parsing the text.
     */
    @Override
    public final long g(
            CharSequence input,
            int length,
            boolean negative,
            long significand,
            int exponent,
            boolean simple,
            int fastPathExp) {
        double result;
        // A zero significand gives a signed zero whatever the exponent. For example, negative zero
        // yields -0.0, whose raw bits are 0x8000000000000000.
        if (significand == 0) {
            result = negative ? -0.0 : 0.0;
        } else if (simple) {
            if (-325 <= fastPathExp && fastPathExp <= 308) {
                result = m32.b(fastPathExp, significand, negative);
                // significand + 1 must give the same result, otherwise the value is ambiguous
                double altResult = m32.b(fastPathExp, significand + 1, negative);
                if (Double.isNaN(result) || altResult != result) {
                    result = Double.NaN;
                }
            } else {
                result = Double.NaN;
            }
        } else if (-325 <= exponent && exponent <= 308) {
            // On the general path, a single m32.b call decides the result, with no second check.
            result = m32.b(exponent, significand, negative);
        } else {
            result = Double.NaN;
        }

        // NaN means no fast result; fall back to Double.parseDouble
        return Double.doubleToRawLongBits(Double.isNaN(result)
                ? Double.parseDouble(input.subSequence(0, length).toString())
                : result);
    }

    /**
     * Follows the same flow as g, but calls m32.c and bounds both exponents to [-1022, 1023].
     */
    @Override
    public final long h(
            CharSequence input,
            int length,
            boolean negative,
            long significand,
            int exponent,
            boolean simple,
            int fastPathExp) {
        double result;
        if (significand == 0) {
            result = negative ? -0.0 : 0.0;
        } else if (simple) {
            if (-1022 <= fastPathExp && fastPathExp <= 1023) {
                result = m32.c((int) fastPathExp, significand, negative);
                // significand + 1 must give the same result, otherwise the value is ambiguous
                double altResult = m32.c((int) fastPathExp, significand + 1, negative);
                if (Double.isNaN(result) || altResult != result) {
                    result = Double.NaN;
                }
            } else {
                result = Double.NaN;
            }
        } else if (-1022 <= exponent && exponent <= 1023) {
            result = m32.c((int) exponent, significand, negative);
        } else {
            result = Double.NaN;
        }

        // NaN means no fast result; fall back to Double.parseDouble
        return Double.doubleToRawLongBits(Double.isNaN(result)
                ? Double.parseDouble(input.subSequence(0, length).toString())
                : result);
    }

}
