/*
 * Holds a nullable public index and a mutable list of values, and prints those values as a list
 * snapshot.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class DefinitionParameters {
    public Integer index;
    public final List<Object> values;

    public DefinitionParameters() {
        this(null);
    }

    /**
     * The argument is never read, so every instance starts with an empty list.
     */
    public DefinitionParameters(Object obj) {
        List<Object> list = new ArrayList<>();
        this.values = list;
    }

    @Override
    public final String toString() {
        return "DefinitionParameters" + String.valueOf(CollectionsKt.toList(this.values));
    }
}
