/*
 * Describes the found-wallets navigation screen for an imported mnemonic. createFragment
 * instantiates the fragment by class name through the given factory and attaches the mnemonic and
 * origin tag as string arguments. getScreenKey supplies the key that names this screen.
 */
package com.walletconnect;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import kotlin.jvm.internal.Intrinsics;

public final class FoundWalletsScreen implements com.walletconnect.FragmentFactory {
    public final String fromScreen;
    public final String mnemonic;

    public FoundWalletsScreen(String mnemonic) {
        this.mnemonic = mnemonic;
        // The origin is fixed, so every instance reports that it came from import.
        this.fromScreen = "FROM_IMPORT";
    }

    @Override
    public final Fragment createFragment(FragmentFactory factory) {
        // Each check throws if its value is null, before any fragment is created.
        Intrinsics.checkNotNullParameter(factory, "factory");
        String mnemonic = this.mnemonic;
        Intrinsics.checkNotNullParameter(mnemonic, "mnemonic");
        String fromScreen = this.fromScreen;
        Intrinsics.checkNotNullParameter(fromScreen, "fromScreen");
        // The lookup is by class-name string, so renaming the fragment class breaks it.
        Fragment fragment = factory.instantiate(getClass().getClassLoader(), "com.walletconnect.FoundWalletsFragment");
        Bundle bundle = new Bundle();
        bundle.putString("MNEMONIC", mnemonic);
        bundle.putString("FROM_SCREEN", fromScreen);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void onApply() {
    }

    @Override
    public final String getScreenKey() {
        return "FoundWalletsFragment";
    }
}
