package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both arguments must be non-null; the router is handed to RouterHolder.
 */
public final class AuthScreensRouter extends RouterHolder {
    public final AuthScreens authScreens;

    public AuthScreensRouter(AppRouter router, AuthScreens authScreens) {
        super(router);
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(authScreens, "authScreens");
        this.authScreens = authScreens;
    }
}
