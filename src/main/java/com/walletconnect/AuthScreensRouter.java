package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both arguments must be non-null; the router is handed to BaseViewModel.
 */
public final class AuthScreensRouter extends BaseViewModel {
    public final AuthScreens authScreens;

    public AuthScreensRouter(Router router, AuthScreens authScreens) {
        super(router);
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(authScreens, "authScreens");
        this.authScreens = authScreens;
    }
}
