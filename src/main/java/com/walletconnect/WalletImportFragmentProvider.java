/*
 * Creates the wallet import screen's fragment by class name through an androidx FragmentFactory
 * and attaches its arguments, identified by the screen key WalletImportFragment.
 */
package com.walletconnect;

import android.os.Bundle;

import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.jvm.internal.Intrinsics;

public final class WalletImportFragmentProvider implements FragmentFactory {
    public final Integer walletIndex;
    public final NetworkTypeEnum networkType;
    public final String address;

    public WalletImportFragmentProvider(Integer walletIndex, NetworkTypeEnum networkTypeEnum, String address) {
        this.walletIndex = walletIndex;
        this.networkType = networkTypeEnum;
        this.address = address;
    }

    @Override
    public final androidx.fragment.app.Fragment createFragment(androidx.fragment.app.FragmentFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        androidx.fragment.app.Fragment fragment = factory.instantiate(getClass().getClassLoader(), "com.walletconnect.WalletImportFragment");
        Bundle bundle = new Bundle();
        // The wallet index is put only when non-null, so the key is absent rather than defaulted
        // when no index is given.
        Integer index = this.walletIndex;
        if (index != null) {
            bundle.putInt("WALLET_INDEX", index.intValue());
        }
        // The address is always put, even when null.
        bundle.putString("IMPORT_WALLET_ADDRESS", this.address);
        NetworkTypeEnum network = this.networkType;
        // The network type is added only when both the enum and its API name are non-null.
        if (network != null) {
            String apiName = network.getApiName();
            if (apiName != null) {
                bundle.putString("IMPORT_NETWORK_TYPE", apiName);
            }
        }
        // Arguments are attached before the fragment is returned, while it is still unattached, as
        // setArguments requires.
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void release() {
    }

    @Override
    public final String getScreenKey() {
        return "WalletImportFragment";
    }
}
