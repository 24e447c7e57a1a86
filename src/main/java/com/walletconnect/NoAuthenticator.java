/*
 * Authenticator that never supplies a request; it always returns null.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class NoAuthenticator implements HttpAuthenticator {
    @Override // com.walletconnect.HttpAuthenticator
    public final HttpRequest authenticate(HttpRoute route, HttpResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        return null;
    }
}
