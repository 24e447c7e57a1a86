/*
 * Gives a fixed screen key and builds the fragment from its class name through an AndroidX
 * FragmentFactory, using this class's class loader; release has no state to free.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class AvailableBackupsFragmentProvider implements FragmentFactory {
    @Override
    public final String getScreenKey() {
        return "AvailableBackupsFragment";
    }

    public final void release() {
    }

    @Override
    public final androidx.fragment.app.Fragment createFragment(androidx.fragment.app.FragmentFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        // A new fragment on every call.
        return factory.instantiate(getClass().getClassLoader(), "com.walletconnect.AvailableBackupsFragment");
    }
}
