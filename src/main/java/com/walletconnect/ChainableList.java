package com.walletconnect;

import java.util.List;

/**
 * List that can hand out another list of its own kind and its elements as a plain list.
 */
public interface ChainableList extends List {

    /**
     * Returns the same interface type, so calls can be chained further.
     */
    public ChainableList snapshot();

    List toPlainList();
}
