/*
 * Creates the security screen fragment by class name through the given AndroidX fragment factory,
 * with no arguments, under the screen key "SecurityFragment".
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class SecurityFragmentFactory implements FragmentFactory {
    public SecurityFragmentFactory() {
    }

    public final void prepare() {
    }

    @Override
    public final String getScreenKey() {
        return "SecurityFragment";
    }

    @Override
    public final androidx.fragment.app.Fragment createFragment(androidx.fragment.app.FragmentFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        // The name is resolved with this class's own class loader.
        return factory.instantiate(getClass().getClassLoader(), "com.walletconnect.SecurityFragment");
    }
}
