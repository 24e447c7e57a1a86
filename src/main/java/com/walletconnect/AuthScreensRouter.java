package com.walletconnect;

/**
 * Both arguments must be non-null; the router is handed to BaseViewModel.
 */
public final class AuthScreensRouter extends BaseViewModel {
    public final AuthScreens authScreens;

    public AuthScreensRouter(Router router, AuthScreens authScreens) {
        super(router);
        NullChecks.checkParameter(router, "router");
        NullChecks.checkParameter(authScreens, "authScreens");
        this.authScreens = authScreens;
    }
}
