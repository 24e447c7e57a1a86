/*
 * View model that passes router to BaseViewModel; the null check runs after the super call.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class RouterController extends BaseViewModel {
    public RouterController(Router router) {
        super(router);
        Intrinsics.checkNotNullParameter(router, "router");
    }
}
