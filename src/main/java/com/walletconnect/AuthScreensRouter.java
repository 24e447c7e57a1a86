package com.walletconnect;

/**
 * Both arguments must be non-null; the router is handed to RouterHolder.
 */
public final class AuthScreensRouter extends RouterHolder {
    public final AuthScreens authScreens;

    public AuthScreensRouter(AppRouter router, AuthScreens authScreens) {
        super(router);
        NullChecks.checkParameter(router, "router");
        NullChecks.checkParameter(authScreens, "authScreens");
        this.authScreens = authScreens;
    }
}
