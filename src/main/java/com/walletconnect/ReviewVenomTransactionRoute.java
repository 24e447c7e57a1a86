/*
 * Carries the gas, wallet, contact, currency, entered amount and origin screen for a review step,
 * and on request builds the review-transaction fragment by class name with those values packed
 * into its argument bundle.
 */
package com.walletconnect;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewVenomTransactionRoute implements FragmentFactory {
    public final GasModel gas;
    public final TotalWalletModel selectedWallet;
    public final TokenModel selectedCurrency;
    public final String value;
    public final ContactModel contact;
    public final String fromScreen;

    public ReviewVenomTransactionRoute(GasModel gasModel, TotalWalletModel totalWalletModel, ContactModel contactModel, String str, TokenModel tokenModel, String str2) {
        this.gas = gasModel;
        this.selectedWallet = totalWalletModel;
        this.contact = contactModel;
        this.value = str;
        this.selectedCurrency = tokenModel;
        this.fromScreen = str2;
    }

    @Override
    public final androidx.fragment.app.Fragment createFragment(androidx.fragment.app.FragmentFactory factory) {
        // Each value is null-checked first, so a route built with any null argument throws here
        // rather than producing a fragment with missing arguments.
        Intrinsics.checkNotNullParameter(factory, "factory");
        GasModel gas = this.gas;
        Intrinsics.checkNotNullParameter(gas, "gas");
        TotalWalletModel selectedWallet = this.selectedWallet;
        Intrinsics.checkNotNullParameter(selectedWallet, "selectedWallet");
        ContactModel contact = this.contact;
        Intrinsics.checkNotNullParameter(contact, "contact");
        String value = this.value;
        Intrinsics.checkNotNullParameter(value, "value");
        TokenModel selectedCurrency = this.selectedCurrency;
        Intrinsics.checkNotNullParameter(selectedCurrency, "selectedCurrency");
        String fromScreen = this.fromScreen;
        Intrinsics.checkNotNullParameter(fromScreen, "fromScreen");
        // The fragment class is named as a string and instantiated through the given factory with
        // this class's loader, so renaming that class means changing this string.
        androidx.fragment.app.Fragment fragment = factory.instantiate(getClass().getClassLoader(), "com.walletconnect.VenomReviewTransactionFragment");
        Bundle bundle = new Bundle();
        // The receiving fragment must read these exact keys; the four models go in as parcelables
        // and the amount and origin as strings.
        bundle.putParcelable("SELECTED_GAS", gas);
        bundle.putParcelable("SELECTED_WALLET", selectedWallet);
        bundle.putParcelable("SELECTED_CONTACT", contact);
        bundle.putParcelable("SELECTED_CURRENCY", selectedCurrency);
        bundle.putString("ENTERED_VALUE", value);
        bundle.putString("FROM_SCREEN", fromScreen);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final String getScreenKey() {
        // The route's screen key is a fixed string and is not the fragment's class name.
        return "ReviewVenomTransactionFragment";
    }

    public final void onDetach() {
    }
}
