package com.walletconnect;

import java.math.BigDecimal;

/**
 * Room type converters of the database: amounts are stored as their plain decimal text.
 */
public final class TypeConverters {
    public static BigDecimal toBigDecimal(String value) {
        return value == null ? null : new BigDecimal(value);
    }

    public static String fromBigDecimal(BigDecimal value) {
        return value == null ? null : value.toPlainString();
    }
}
