/*
 * Orders TokenPriceEntry objects by ascending timestamp; pricesForRange uses it to sort its
 * result.
 */
package com.walletconnect;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class PriceTimestampComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t1) {
        return ComparisonsKt.compareValues(((TokenPriceEntry) t).timestamp, ((TokenPriceEntry) t1).timestamp);
    }
}
