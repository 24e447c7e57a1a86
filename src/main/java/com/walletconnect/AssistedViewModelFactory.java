package com.walletconnect;

import android.os.Bundle;
import kotlin.jvm.functions.Function0;

/**
 * The factory supplier is stored without being called, and the owner and bundle go to the
 * superclass constructor.
 */
public final class AssistedViewModelFactory extends androidx.lifecycle.AbstractSavedStateViewModelFactory {
    public final Function0<ViewModelProviderFactory> factory;

    public AssistedViewModelFactory(Function0<? extends ViewModelProviderFactory> assistedViewModelFactory, StateRegistryOwner owner, Bundle bundle) {
        super(owner, bundle);
        this.factory = (Function0<ViewModelProviderFactory>) assistedViewModelFactory;
    }
}
