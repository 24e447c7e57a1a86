package com.walletconnect;

import android.os.Bundle;
import kotlin.jvm.functions.Function0;

/**
 * The factory supplier is stored without being called, and the owner and bundle go to the
 * superclass constructor.
 */
public final class AssistedViewModelFactory extends androidx.lifecycle.AbstractSavedStateViewModelFactory {
    public final Function0<ViewModelProviderFactory> factory;

    public AssistedViewModelFactory(Function0<? extends ViewModelProviderFactory> assistedViewModelFactory, androidx.savedstate.SavedStateRegistryOwner owner, Bundle bundle) {
        super(owner, bundle);
        this.factory = (Function0<ViewModelProviderFactory>) assistedViewModelFactory;
    }

    /** The screen's view model from the factory it is given, over the screen's saved state (its arguments the defaults). */
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends androidx.lifecycle.ViewModel> T create(String key, Class<T> modelClass, androidx.lifecycle.SavedStateHandle handle) {
        return (T) factory.invoke().create(handle, (Class) modelClass);
    }
}
