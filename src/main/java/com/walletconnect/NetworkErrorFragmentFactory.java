package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkErrorFragmentFactory implements FragmentFactory {
    @Override
    public androidx.fragment.app.Fragment createFragment(androidx.fragment.app.FragmentFactory factory) {
        // Rejects a null factory with the Kotlin null-check exception before building anything.
        Intrinsics.checkNotNullParameter(factory, "factory");
        int companion = NetworkErrorFragment.INSTANCE;
        return new NetworkErrorFragment();
    }

    @Override
    public String getFragmentTag() {
        return "NetworkErrorFragment";
    }

    @Override
    public void reset() {
    }
}
