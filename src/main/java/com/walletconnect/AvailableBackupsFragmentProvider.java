package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class AvailableBackupsFragmentProvider implements FragmentProvider {
    @Override
    public final String getFragmentTag() {
        return "AvailableBackupsFragment";
    }

    @Override
    public final void release() {
    }

    @Override
    public final androidx.fragment.app.Fragment createFragment(androidx.fragment.app.FragmentFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        // A new fragment on every call; factory is not used to build it.
        return new AvailableBackupsFragment();
    }
}
