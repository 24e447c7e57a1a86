/*
 * Declares one method that hands out an Iterator over elements of type T.
 */
package com.walletconnect;

import java.util.Iterator;

public interface IterableSource<T> {
    Iterator<T> iterator();
}
