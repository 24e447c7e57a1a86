/*
 * Describes the add-custom-token screen. createFragment builds the fragment by class name through
 * the given androidx FragmentFactory and hands it the stored wallet address and network name as
 * string arguments, while getScreenKey returns a fixed key.
 */
package com.walletconnect;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class AddCustomTokenScreen implements FragmentFactory {
    public final String walletAddress;
    public final String networkName;

    public AddCustomTokenScreen(String str, String str2) {
        this.walletAddress = str;
        this.networkName = str2;
    }

    public final void prepare() {
    }

    @Override
    public final androidx.fragment.app.Fragment createFragment(androidx.fragment.app.FragmentFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        String str = this.walletAddress;
        // A null address or network name throws here, before any fragment is created.
        Intrinsics.checkNotNullParameter(str, "walletAddress");
        String str2 = this.networkName;
        Intrinsics.checkNotNullParameter(str2, "network");
        // Instantiation goes by fully qualified class name with this class's loader, so that class
        // must be loadable from it.
        androidx.fragment.app.Fragment addCustomTokenFragment = factory.instantiate(getClass().getClassLoader(), "com.walletconnect.AddCustomTokenFragment");
        Bundle bundle = new Bundle();
        bundle.putString("WALLET_ADDRESS", str);
        bundle.putString("NETWORK_NAME", str2);
        addCustomTokenFragment.setArguments(bundle);
        return addCustomTokenFragment;
    }

    @Override
    public final String getScreenKey() {
        return "AddCustomTokenFragment";
    }
}
