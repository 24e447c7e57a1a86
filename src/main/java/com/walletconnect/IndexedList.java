/*
 * Random-access list contract that adds freezing and copying to a chosen capacity.
 */
package com.walletconnect;

import java.util.List;
import java.util.RandomAccess;

public interface IndexedList<E> extends List<E>, RandomAccess {
   boolean isFrozen();

   void freeze();

   IndexedList<E> copyFrom(int capacity);
}
