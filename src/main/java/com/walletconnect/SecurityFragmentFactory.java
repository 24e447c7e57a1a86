package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class SecurityFragmentFactory implements FragmentFactory {
    public SecurityFragmentFactory() {
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final String getKey() {
        return "SecurityFragment";
    }

    @Override
    public final androidx.fragment.app.Fragment createFragment(androidx.fragment.app.FragmentFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        return new SecurityFragment();
    }
}
