package com.walletconnect;

public final class NoAuthenticator implements HttpAuthenticator {
    @Override // com.walletconnect.HttpAuthenticator
    public final HttpRequest authenticate(HttpRoute route, HttpResponse response) {
        NullChecks.checkNotNullParameter(response, "response");
        return null;
    }
}
