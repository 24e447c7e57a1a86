/*
 * Holds a fixed SearchBar array, a changed flag, and current and previous indices that both start
 * at -1.
 */
package com.walletconnect;

public final class ChainState {
    public int currentIndex = -1;
    public int previousIndex = -1;
    public boolean changed = false;
    public final SearchBar[] items;

    public ChainState(SearchBar... items) {
        this.items = items;
    }
}
