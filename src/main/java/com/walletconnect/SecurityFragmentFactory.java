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
    public final androidx.fragment.app.m createFragment(androidx.fragment.app.o factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        return new SecurityFragment();
    }
}
