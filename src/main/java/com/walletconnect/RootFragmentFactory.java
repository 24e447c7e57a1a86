package com.walletconnect;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds a RootFragment whose bundle may carry a preselected tab.
 */
public final class RootFragmentFactory implements FragmentFactory {
    public final String preselectTab;

    public RootFragmentFactory(String str) {
        this.preselectTab = str;
    }

    @Override
    public androidx.fragment.app.m createFragment(androidx.fragment.app.o factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        int startTabIndex = RootFragment.START_TAB_INDEX;
        androidx.fragment.app.m rootFragment = new RootFragment();
        Bundle bundle = new Bundle();
        String str = this.preselectTab;
        // With a null tab the key is left out. The bundle still goes to e0, even when empty.
        if (str != null) {
            bundle.putString("KEY_PRESELECT_TAB", str);
        }
        rootFragment.e0(bundle);
        return rootFragment;
    }

    @Override
    public String getTag() {
        // Constant tag, so every instance shares it.
        return "RootFragment";
    }

    @Override
    public void onCleanup() {
    }
}
