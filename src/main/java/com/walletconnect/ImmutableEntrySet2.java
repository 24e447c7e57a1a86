package com.walletconnect;

import java.util.Iterator;

/**
 * Set view over an immutable map: membership is answered by the map, iteration and copying go
 * through a list view.
 */
public final class ImmutableEntrySet2 extends ImmutableSetBase {

  public final transient ImmutableMap map;
  public final transient ImmutableList list;

  public ImmutableEntrySet2(ImmutableMap map, ImmutableListSource list) {
    this.map = map;
    this.list = list;
  }

  @Override
  public final int size() {
    return map.size();
  }

  @Override
  public final boolean contains(Object target) {
    return map.get(target) != null;
  }

  @Override
  public final int copyInto(Object[] dst) {
    return list.copyInto(dst);
  }

  @Override
  public final Iterator iterator() {
    return list.listIterator(0);
  }
}
