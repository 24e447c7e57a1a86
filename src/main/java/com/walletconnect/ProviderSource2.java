/*
 * Declares one method that returns an array of Provider objects.
 */
package com.walletconnect;

public interface ProviderSource2 {
    public abstract Provider[] getProviders();
}
