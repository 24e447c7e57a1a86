/*
 * Shared instance that requires url and id to be non-null and forwards every argument unchanged to
 * its own EventTracker; label, optionalTime and list are not checked.
 */
package com.walletconnect;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class UrlEventDispatcher {
    public static final UrlEventDispatcher instance = new UrlEventDispatcher();
    public final EventTracker delegate = new EventTracker();

    public final void dispatch(long time, Long optionalTime, String url, String label, String id, List list, boolean flag) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(id, "id");
        this.delegate.track(time, optionalTime, url, label, id, list, flag);
    }
}
