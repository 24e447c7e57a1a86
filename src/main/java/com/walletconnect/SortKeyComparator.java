package com.walletconnect;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class SortKeyComparator<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // Orders entries by position; an argument that is not a TotalWalletDto throws
      // ClassCastException.
      return ComparisonsKt.compareValues(((TotalWalletDto)first).getPosition(), ((TotalWalletDto)second).getPosition());
   }
}
