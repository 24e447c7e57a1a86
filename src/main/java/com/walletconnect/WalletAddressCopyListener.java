/*
 * Click callback for the copy-address entry of a wallet popup: it forwards the copyWalletAddressTV
 * action for the stored wallet to the fragment's view model, then dismisses the popup and returns
 * Unit.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WalletAddressCopyListener extends Lambda implements Function1 {

    public final WalletDetailsFragment fragment;

    public final TotalWalletModel wallet;

    public final PopupWindow popupWindow;

    public WalletAddressCopyListener(WalletDetailsFragment fragment, TotalWalletModel wallet, WalletPopupWindow popupWindow) {
        super(1);
        this.fragment = fragment;
        this.wallet = wallet;
        this.popupWindow = popupWindow;
    }

    @Override
    public final Object invoke(Object view) {
        // The clicked view is only null-checked; the view id passed below identifies the action,
        // not this view.
        Intrinsics.checkNotNullParameter((View) view, "it");

        WalletDetailsFragment firstPageFragment = this.fragment;
        WalletDetailsViewModel stateViewModel = firstPageFragment.getStateViewModel();
        // requireContext throws if the fragment is no longer attached, and in that case the popup
        // is not dismissed.
        Context context = firstPageFragment.requireContext();
        androidx.fragment.app.FragmentManager fragmentManager = firstPageFragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
        stateViewModel.onWalletActionClicked(fenbenia.digital.R.id.copyWalletAddressTV, this.wallet, context, fragmentManager);

        popupWindow.dismiss();
        return Unit.INSTANCE;
    }
}
