/*
 * Holds a lazily created event store, and offers a track method.
 */
package com.walletconnect;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class EventTracker {
    /**
     * Factory.INSTANCE creates the EventStore the first time this Lazy is read, and later reads
     * return the same store.
     */
    public final Lazy deferredStore = LazyKt.lazy(Factory.INSTANCE);

    // Only validates its arguments.
    public final void track(long timestamp, Long timestamp2, String url, String title, String id, List list, boolean z) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(id, "id");
    }
}
