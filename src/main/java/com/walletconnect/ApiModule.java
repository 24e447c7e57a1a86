package com.walletconnect;

/**
 * The API module that ProviderFactory2 and ServiceProvider build for; they only check it is set.
 */
public final class ApiModule {
}
