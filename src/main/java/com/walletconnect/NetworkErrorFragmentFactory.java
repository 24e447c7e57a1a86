/*
 * Screen factory that has the AndroidX FragmentFactory instantiate NetworkErrorFragment by class
 * name with this class's loader, and keys the screen as NetworkErrorFragment; reset does nothing.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkErrorFragmentFactory implements FragmentFactory {
    @Override
    public androidx.fragment.app.Fragment createFragment(androidx.fragment.app.FragmentFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        return factory.instantiate(getClass().getClassLoader(), "com.walletconnect.NetworkErrorFragment");
    }

    @Override
    public String getScreenKey() {
        return "NetworkErrorFragment";
    }

    public void reset() {
    }
}
