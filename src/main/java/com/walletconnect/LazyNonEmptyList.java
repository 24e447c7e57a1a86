/*
 * Annotation list built by LazyAnnotationList from the storage manager and the list supplier,
 * which always reports itself as non-empty from isEmpty, whatever the supplier returns.
 */
package com.walletconnect;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LazyNonEmptyList extends LazyAnnotationList {
    public LazyNonEmptyList(LazyValueStorage storageManager, Function0<? extends List<? extends Annotation2>> function0) {
        super(storageManager, function0);
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }
}
