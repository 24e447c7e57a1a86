/*
 * Supplies a fixed screen key and builds a fragment by class name. The fragment's arguments hold
 * the wallet, the token and the flag under fixed keys.
 */
package com.walletconnect;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds a SwapSelectTokenFragment whose arguments carry the wallet, the token and the selecting
 * flag given to the constructor.
 */
public final class CurrencySelectionFragmentFactory implements FragmentFactory {

    public final boolean selectingToken;

    public final TokenModel selectedToken;

    public final TotalWalletModel selectedWallet;

    public CurrencySelectionFragmentFactory(TotalWalletModel selectedWallet, TokenModel selectedToken, boolean selectingToken) {
        this.selectedWallet = selectedWallet;
        this.selectedToken = selectedToken;
        this.selectingToken = selectingToken;
    }

    /**
     * Creates the fragment by its class name through the given androidx factory and this class's
     * loader, so the string must name a real fragment class. Only selectedWallet is checked for
     * null; a null selectedToken is stored as it is.
     */
    @Override
    public androidx.fragment.app.Fragment createFragment(androidx.fragment.app.FragmentFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        Intrinsics.checkNotNullParameter(selectedWallet, "selectedWallet");
        androidx.fragment.app.Fragment fragment = factory.instantiate(getClass().getClassLoader(), "com.walletconnect.SwapSelectTokenFragment");
        Bundle arguments = new Bundle();
        arguments.putParcelable("SELECTED_WALLET", selectedWallet);
        arguments.putParcelable("SELECTED_TOKEN", selectedToken);
        arguments.putBoolean("IS_SELECTING_TOKEN_TO_PAY", selectingToken);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The same constant key is returned for every instance.
     */
    @Override
    public String getScreenKey() {
        return "CurrencySelectionFragment";
    }

    public void release() {
    }
}
