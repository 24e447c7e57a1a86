/*
 * Creates RenameWalletFragment by class name through an androidx FragmentFactory, passing the
 * chosen wallet and network name in its argument bundle. getScreenKey names the same screen.
 */
package com.walletconnect;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class RenameWalletFragmentFactory implements FragmentFactory {
    public final TotalWalletModel wallet;
    public final String networkName;

    public RenameWalletFragmentFactory(String networkName, TotalWalletModel wallet) {
        this.wallet = wallet;
        this.networkName = networkName;
    }

    @Override
    public final Fragment createFragment(androidx.fragment.app.FragmentFactory fragmentFactory) {
        Intrinsics.checkNotNullParameter(fragmentFactory, "factory");
        String selectedNetwork = networkName;
        // networkName must be non-null, or fragment creation fails here with a
        // NullPointerException naming selectedNetwork.
        Intrinsics.checkNotNullParameter(selectedNetwork, "selectedNetwork");
        // The class is looked up by this string with this class's loader, so renaming
        // RenameWalletFragment requires changing the string too.
        androidx.fragment.app.Fragment fragment = fragmentFactory.instantiate(getClass().getClassLoader(), "com.walletconnect.RenameWalletFragment");
        Bundle bundle = new Bundle();
        TotalWalletModel wallet = this.wallet;
        // A null wallet leaves SELECTED_WALLET out of the bundle instead of storing null.
        if (wallet != null) {
            bundle.putParcelable("SELECTED_WALLET", wallet);
        }

        bundle.putString("SELECTED_NETWORKS", selectedNetwork);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void release() {
        // Nothing to do.
    }

    @Override
    public final String getScreenKey() {
        return "RenameWalletFragment";
    }
}
