package com.walletconnect;

/**
 * Pairs an {@link ItemSource} with an immutable copy of its items.
 */
public final class ItemHolder {
  public final ItemSource source;
  public final ImmutableList<ItemEntry> items;

  /**
   * The parameter is a raw ImmutableList, so element types are not checked here.
   */
  public ItemHolder(
      ItemSource source, ImmutableList items) {
    this.source = source;
    this.items = ImmutableList.copyOf(items);
  }
}
