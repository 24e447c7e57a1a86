/*
 * An immutable holder for a single ValueWrapper, set at construction.
 */
package com.walletconnect;

public final class ItemHolder2 {
    public final ValueWrapper value;

    public ItemHolder2(ValueWrapper valueWrapper) {
        this.value = valueWrapper;
    }
}
