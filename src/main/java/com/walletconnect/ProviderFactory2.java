/*
 * Provider that builds a new ApiServiceCallDelegate on each get call. It combines the current
 * values of the two injected providers, and it uses the ApiModule only for a null check.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class ProviderFactory2 implements Provider2 {
    public final ApiModule module;
    public final Provider2<AuthStateProvider> networkStateProvider;
    public final Provider2<OpenSeaApi> openSeaApi2;

    public ProviderFactory2(ApiModule apiModule, Provider2<OpenSeaApi> openSeaApi2, Provider2<AuthStateProvider> networkStateProvider) {
        this.module = apiModule;
        this.openSeaApi2 = openSeaApi2;
        this.networkStateProvider = networkStateProvider;
    }

    @Override
    public final Object get() {
        ApiModule apiModule = this.module;
        OpenSeaApi openSeaApi = (OpenSeaApi) this.openSeaApi2.get();
        AuthStateProvider authStateProvider = (AuthStateProvider) this.networkStateProvider.get();
        // The result is unused; the call only makes a null module throw NullPointerException
        // before any delegate is built.
        apiModule.getClass();
        Intrinsics.checkNotNullParameter(openSeaApi, "api");
        Intrinsics.checkNotNullParameter(authStateProvider, "networkState");
        return new ApiServiceCallDelegate(openSeaApi, authStateProvider);
    }
}
