/*
 * Creates an instance of the requested CloseableCache subtype, given a SavedStateHandle.
 */
package com.walletconnect;

public interface ViewModelProviderFactory {
    <T extends CloseableCache> T create(androidx.lifecycle.SavedStateHandle owner, Class<T> modelClass);
}
