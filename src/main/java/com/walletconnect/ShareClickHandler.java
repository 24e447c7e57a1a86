/*
 * Arity-one Kotlin function used as a click handler for the share entry of a popup menu. It
 * forwards a share action for the captured wallet model to the fragment's view model, then closes
 * the popup. The fragment must still be attached when clicked, because requireContext throws
 * otherwise.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareClickHandler extends Lambda implements Function1 {

    public final TokenDetailsFragment2 fragment;
    public final TotalWalletModel shareData;
    public final PopupWindow popupWindow;

    public ShareClickHandler(TokenDetailsFragment2 fragment, TotalWalletModel totalWalletModel, PopupMenuWindow popupWindow) {
        // Declares arity 1 to the Kotlin Lambda base, matching the single View argument.
        super(1);
        this.fragment = fragment;
        this.shareData = totalWalletModel;
        this.popupWindow = popupWindow;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        TokenDetailsViewModel3 stateViewModel = this.fragment.getStateViewModel();
        TotalWalletModel shareData = this.shareData;
        Context context = this.fragment.requireContext();
        FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // The share action is dispatched before dismissal, so the popup stays open until the view
        // model call returns.
        stateViewModel.onActionClicked(fenbenia.digital.R.id.shareTV, shareData, context, childFragmentManager);
        this.popupWindow.dismiss();
        return Unit.INSTANCE;
    }
}
