/*
 * Iterates over the values of an optional key-to-field map.
 */
package com.walletconnect;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapBackedIterable implements Iterable<FieldInfo> {
    public Map<ItemKey, FieldInfo> items;

    public MapBackedIterable() {
    }

    public MapBackedIterable(LinkedHashMap items) {
        this.items = items;
    }

    @Override
    public final Iterator<FieldInfo> iterator() {
        Map<ItemKey, FieldInfo> map = this.items;
        // With no map set, as after the no-argument constructor, iteration is empty; with a
        // LinkedHashMap, it follows insertion order.
        return map == null ? Collections.emptyIterator() : map.values().iterator();
    }
}
