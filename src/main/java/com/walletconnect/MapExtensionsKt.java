package com.walletconnect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class MapExtensionsKt {
    /**
     * Turns each entry into a Pair of key and value. An empty map returns the shared EmptyList,
     * a single entry gives a one-element list, and larger maps fill a presized ArrayList.
     */
    public static final List toList(Map map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        int size = map.size();
        EmptyList empty = EmptyList.INSTANCE;
        if (size == 0) {
            return empty;
        }
        Iterator iterator = map.entrySet().iterator();
        // Covers a map that reports a size its iterator does not deliver.
        if (!iterator.hasNext()) {
            return empty;
        }
        Map.Entry next = (Map.Entry) iterator.next();
        if (!iterator.hasNext()) {
            return CollectionsKt.listOf(new Pair<>(next.getKey(), next.getValue()));
        }
        ArrayList arrayList = new ArrayList(map.size());
        arrayList.add(new Pair(next.getKey(), next.getValue()));
        do {
            Map.Entry entry = (Map.Entry) iterator.next();
            arrayList.add(new Pair(entry.getKey(), entry.getValue()));
        } while (iterator.hasNext());
        return arrayList;
    }
}
