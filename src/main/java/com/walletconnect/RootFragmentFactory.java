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
    public androidx.fragment.app.Fragment createFragment(androidx.fragment.app.FragmentFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        androidx.fragment.app.Fragment rootFragment = factory.instantiate(getClass().getClassLoader(), "com.walletconnect.RootFragment");
        Bundle bundle = new Bundle();
        String str = this.preselectTab;
        // With a null tab the key is left out. The bundle is still set as the arguments, even when empty.
        if (str != null) {
            bundle.putString("KEY_PRESELECT_TAB", str);
        }
        rootFragment.setArguments(bundle);
        return rootFragment;
    }

    @Override
    public String getScreenKey() {
        // Constant tag, so every instance shares it.
        return "RootFragment";
    }

    public void onCleanup() {
    }
}
