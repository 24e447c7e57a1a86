/*
 * Orders token items by usdBalance from largest to smallest, because the arguments are swapped;
 * null balances therefore sort after all others.
 */
package com.walletconnect;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class DescendingValueComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((WalletDetailsItem.TokenItem) t2).usdBalance, ((WalletDetailsItem.TokenItem) t).usdBalance);
    }
}
