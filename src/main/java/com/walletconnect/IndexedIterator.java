/*
 * Forward-only iterator that reads an indexed collection by position, starting at 0. It checks the
 * size on each call, so size changes are seen.
 */
package com.walletconnect;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Simple iterator over an {@link IndexedCollection} by index.
 */
public final class IndexedIterator implements Iterator {
  public final IndexedCollection collection;

  public int index;

  public IndexedIterator(IndexedCollection collection) {
    this.collection = collection;
    this.index = 0;
  }

  @Override public boolean hasNext() {
    return index < collection.size();
  }

  @Override public Object next() {
    if (index >= collection.size()) {
      throw new NoSuchElementException("Out of bounds index: " + index);
    } else {
      // Post-increment returns the current element and then advances. With size 2, the calls
      // return index 0, then 1, then throw.
      return collection.get(index++);
    }
  }

}
