package com.walletconnect;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class BigDecimalExtensionsKt {
    public static final BigDecimal MILLION = new BigDecimal(1000000);
    public static final BigDecimal BILLION = new BigDecimal(1000000000);

    /**
     * Flag bit 2 forces scale 2, and flag bit 4 selects HALF_UP. Any exception from divide, such
     * as a zero divisor, yields null instead.
     */
    public static BigDecimal divideSafely(BigDecimal bigDecimal, BigDecimal bigDecimal2, int scale, int flags) {
        if ((flags & 2) != 0) {
            scale = 2;
        }
        RoundingMode mode;
        if ((flags & 4) != 0) {
            mode = RoundingMode.HALF_UP;
        } else {
            mode = null;
        }
        Intrinsics.checkNotNullParameter(bigDecimal, "<this>");
        Intrinsics.checkNotNullParameter(bigDecimal2, "divisor");
        Intrinsics.checkNotNullParameter(mode, "roundingMode");
        Object result;
        try {
            result = bigDecimal.divide(bigDecimal2, scale, mode);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        if (result instanceof Result.Failure) {
            result = null;
        }
        return (BigDecimal) result;
    }

    /**
     * Uses the absolute value, so negatives scale the same way. Values strictly between one
     * million and one billion are divided by a million and get "M", so 2500000 becomes 2.5 before
     * formatting. Exactly one million or one billion stays in the plain branch. Anything above one
     * billion gets "B".
     */
    public static final String formatCompact(BigDecimal bigDecimal) {
        Intrinsics.checkNotNullParameter(bigDecimal, "<this>");
        if (bigDecimal.abs().compareTo(MILLION) > 0 && bigDecimal.abs().compareTo(BILLION) < 0) {
            String plainString = bigDecimal.divide(MILLION).toPlainString();
            Intrinsics.checkNotNullExpressionValue(plainString, "this.divide(MILLION).toPlainString()");
            return StringBuilders.newBuilder(PriceFormatter.formatDecimalOrDefault$default(plainString, 2, false, 6)).append("M").toString();
        } else if (bigDecimal.abs().compareTo(BILLION) <= 0) {
            String plainString2 = bigDecimal.toPlainString();
            Intrinsics.checkNotNullExpressionValue(plainString2, "this.toPlainString()");
            return PriceFormatter.padDecimals(PriceFormatter.formatDecimalOrDefault$default(plainString2, 2, false, 6));
        } else {
            String plainString3 = bigDecimal.divide(BILLION).toPlainString();
            Intrinsics.checkNotNullExpressionValue(plainString3, "this.divide(BILLION).toPlainString()");
            return StringBuilders.newBuilder(PriceFormatter.formatDecimalOrDefault$default(plainString3, 2, false, 6)).append("B").toString();
        }
    }

    /**
     * Flag bit 2 turns on grouping, and flag bit 4 pads decimals.
     */
    public static String formatPlain(BigDecimal bigDecimal, int precision, int flags) {
        boolean useGrouping = (flags & 2) != 0;
        boolean padDecimals = (flags & 4) != 0;
        Intrinsics.checkNotNullParameter(bigDecimal, "<this>");
        String plainString = bigDecimal.toPlainString();
        Intrinsics.checkNotNullExpressionValue(plainString, "this.toPlainString()");
        return PriceFormatter.formatDecimal(plainString, precision, useGrouping, padDecimals);
    }

    /**
     * Multiplies by 10 to the power of decimals, then rounds half up to a whole number. For
     * example, 1.5 with 6 decimals gives 1500000, and 0.0000005 gives 1. Negative decimals make
     * pow throw ArithmeticException.
     */
    public static final BigInteger toTokenUnits(BigDecimal bigDecimal, BigInteger bigInteger) {
        Intrinsics.checkNotNullParameter(bigDecimal, "<this>");
        Intrinsics.checkNotNullParameter(bigInteger, "decimals");
        BigInteger bigIntegerExact = new BigDecimal(10).pow(bigInteger.intValue()).toBigInteger();
        Intrinsics.checkNotNullExpressionValue(bigIntegerExact, "preparedDecimals");

        BigDecimal bigDecimalSetScale = bigDecimal.multiply(new BigDecimal(bigIntegerExact)).setScale(0, RoundingMode.HALF_UP);
        if (bigDecimalSetScale != null) {
            return bigDecimalSetScale.toBigInteger();
        }
        return null;
    }

    /**
     * Zero or negative input returns ZERO. Positive input is multiplied and rounded half up to 2
     * places; for example, 3 × 0.3333 = 0.9999 becomes 1.00.
     */
    public static final BigDecimal scaleOrZero(BigDecimal bigDecimal, BigDecimal bigDecimal2) {
        BigDecimal bigDecimalMultiply;
        Intrinsics.checkNotNullParameter(bigDecimal, "<this>");
        Intrinsics.checkNotNullParameter(bigDecimal2, "coefficient");
        if (!(bigDecimal.compareTo(BigDecimal.ZERO) > 0)) {
            bigDecimal = null;
        }
        if (bigDecimal == null || (bigDecimalMultiply = bigDecimal.multiply(bigDecimal2)) == null) {
            return BigDecimal.ZERO;
        }
        BigDecimal bigDecimalSetScale = bigDecimalMultiply.setScale(2, RoundingMode.HALF_UP);
        if (bigDecimalSetScale == null) {
            return BigDecimal.ZERO;
        }
        return bigDecimalSetScale;
    }
}
