package com.walletconnect;

/**
 * The data-source module that ProviderFactory builds for (types 0 and 1); it only checks it is set.
 */
public final class DataModule {
}
