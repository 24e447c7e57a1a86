/*
 * Supplies a fragment's default ViewModelProvider.Factory on demand as a no-argument function.
 */
package com.walletconnect;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultViewModelFactoryProvider extends Lambda implements Function0 {
    public final androidx.fragment.app.Fragment owner;

    public DefaultViewModelFactoryProvider(androidx.fragment.app.Fragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // The factory is read from the fragment on each call rather than cached; a null factory
        // makes the check throw.
        androidx.lifecycle.ViewModelProvider.Factory factory = owner.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
