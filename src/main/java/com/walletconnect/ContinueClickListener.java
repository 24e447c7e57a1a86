/*
 * One click listener shared by many screens. The id chosen at construction selects the action
 * onClick runs, and target holds the screen object that action works on, cast to the type that id
 * expects. Actions include dismissing sheets, resetting a screen, sending transactions, copying a
 * token address and opening info dialogs through view models. An id paired with the wrong target
 * type fails with a ClassCastException at click time, and any id outside 0 to 16 goes to the
 * callback-dialog branch.
 */
package com.walletconnect;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import fenbenia.digital.R;
import fenbenia.digital.data.dto.wallet.PriorityEnum;
import kotlin.jvm.internal.Intrinsics;

public final class ContinueClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public ContinueClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                // Hands both the target and the clicked view to PopupAnchorView's static handler,
                // with no null check on target first.
                PopupAnchorView.handleClick((PopupAnchorView) this.target, view);
                return;
            case 1:
                MnemonicFragment mnemonicFragment = (MnemonicFragment) this.target;
                // Each branch checks its target for null and throws before use; "this$0" is only
                // the label used in the failure message.
                Intrinsics.checkNotNullParameter(mnemonicFragment, "this$0");
                MnemonicViewModel stateViewModel = mnemonicFragment.getStateViewModel();
                stateViewModel.launchTask("save url", new SaveUrlTask(stateViewModel, null));
                return;
            case 2:
                PinFragment pinFragment = (PinFragment) this.target;
                Intrinsics.checkNotNullParameter(pinFragment, "this$0");
                // Acts as the '7' key of the PIN pad, passing the digit as a string.
                pinFragment.getStateViewModel().onKeyPressed("7");
                return;
            case 3:
                SearchFragment searchFragment = (SearchFragment) this.target;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                BrowserViewModel viewModel = searchFragment.getStateViewModel();
                WebView webView = searchFragment.webView;
                // A missing WebView and a page with no URL both give null, which becomes "" so
                // query is never null.
                String url = webView != null ? webView.getUrl() : null;
                if (url == null) {
                    url = "";
                }
                viewModel.query = url;
                viewModel.mutableSearchActive.k(Boolean.TRUE);
                viewModel.showAllSuggestions = true;
                // formatList is called only after query and showAllSuggestions have both been set.
                viewModel.formatList();
                return;
            case 4:
                SearchBinding searchBinding = (SearchBinding) this.target;
                // The target here is a view binding, not a fragment, so the check's label is
                // "$this_run".
                Intrinsics.checkNotNullParameter(searchBinding, "$this_run");
                searchBinding.searchInput.setText("");
                return;
            case 5:
                SwitchNetworkFragment switchNetworkFragment = (SwitchNetworkFragment) this.target;
                Intrinsics.checkNotNullParameter(switchNetworkFragment, "this$0");
                switchNetworkFragment.reset();
                return;
            case 6:
                AllNftsBottomSheet allNftsBottomSheet = (AllNftsBottomSheet) this.target;
                Intrinsics.checkNotNullParameter(allNftsBottomSheet, "this$0");
                allNftsBottomSheet.dismiss();
                return;
            case 7:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                SettingsViewModel2 stateViewModel2 = settingsFragment.getStateViewModel();
                // Builds the PIN screen in VERIFY state, with null and false as its other
                // arguments, and passes it to the router.
                stateViewModel2.router.d(stateViewModel2.authScreens.pinScreen(PinState.VERIFY, null, false));
                return;
            case 8:
                CustomSlippageFragment customSlippageFragment = (CustomSlippageFragment) this.target;
                Intrinsics.checkNotNullParameter(customSlippageFragment, "this$0");
                // Cases 8 and 11 build DialogParams the same way and differ only in their title
                // and message strings.
                customSlippageFragment.getStateViewModel().showDialog(new DialogParams(0, R.string.SwapReview_Info_Title_Slippage, null, R.string.SwapReview_Info_Message_Slippage, null, 0, R.string.Transfer_OkCool_Button, 0, null, 948), null);
                return;
            case 9:
                SwapTxSpeedSheet swapTxSpeedSheet = (SwapTxSpeedSheet) this.target;
                Intrinsics.checkNotNullParameter(swapTxSpeedSheet, "this$0");
                PriorityEnum priorityEnum = PriorityEnum.LOW;
                // The LOW priority is given to the view model before the sheet is dismissed.
                swapTxSpeedSheet.getViewModel().selectPriority(priorityEnum);
                swapTxSpeedSheet.dismiss();
                return;
            case 10:
                PendingTransactionsSheet pendingTransactionsSheet = (PendingTransactionsSheet) this.target;
                Intrinsics.checkNotNullParameter(pendingTransactionsSheet, "this$0");
                pendingTransactionsSheet.dismiss();
                return;
            case 11:
                FeeFragment feeFragment = (FeeFragment) this.target;
                Intrinsics.checkNotNullParameter(feeFragment, "this$0");
                feeFragment.getStateViewModel().showDialog(new DialogParams(0, R.string.Transfer_MaxPriorityFee_Text, null, R.string.Transfer_MaxPriorityFee_DescriptionText, null, 0, R.string.Transfer_OkCool_Button, 0, null, 948), null);
                return;
            case 12:
                NftTransactionFragment nftTransactionFragment = (NftTransactionFragment) this.target;
                Intrinsics.checkNotNullParameter(nftTransactionFragment, "this$0");
                // Shown through the child fragment manager under the tag
                // "TransactionSpeedBottomSheet".
                new TransactionSpeedSheet("NftTransactionFragment").show(nftTransactionFragment.getChildFragmentManager(), "TransactionSpeedBottomSheet");
                return;
            case 13:
                VenomReviewTransactionFragment venomReviewTransactionFragment = (VenomReviewTransactionFragment) this.target;
                Intrinsics.checkNotNullParameter(venomReviewTransactionFragment, "this$0");
                venomReviewTransactionFragment.getStateViewModel().submitTransaction();
                return;
            case 14:
                TransactionFragment transactionFragment = (TransactionFragment) this.target;
                Intrinsics.checkNotNullParameter(transactionFragment, "this$0");
                transactionFragment.getStateViewModel().sendTransaction();
                return;
            case 15:
                TokenDetailsFragment tokenDetailsFragment = (TokenDetailsFragment) this.target;
                Intrinsics.checkNotNullParameter(tokenDetailsFragment, "this$0");
                TokenDetailsPageViewModel stateViewModel3 = tokenDetailsFragment.getStateViewModel();
                Context context = tokenDetailsFragment.requireContext();
                // The clipboard label comes from a string resource and the copied text is the view
                // model's tokenAddress; the copied dialog appears only after the copy call
                // returns.
                String string = context.getString(R.string.tokenAddressClipboardName);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…okenAddressClipboardName)");
                PriceFormatter.copyToClipboard(stateViewModel3.tokenAddress, string, context, false);
                stateViewModel3.showCopiedDialog();
                return;
            case 16:
                WalletActionsFragment walletActionsFragment = (WalletActionsFragment) this.target;
                Intrinsics.checkNotNullParameter(walletActionsFragment, "this$0");
                WalletsViewModel walletsViewModel = walletActionsFragment.getViewModel();
                TotalWalletModel totalWalletModel = walletActionsFragment.getSelectedWallet();
                Intrinsics.checkNotNullExpressionValue(totalWalletModel, "wallet");
                // Applies the hide menu action to the selected wallet, which must be non-null,
                // then closes the actions sheet.
                walletsViewModel.handleWalletMenuAction(R.id.hide, totalWalletModel);
                walletActionsFragment.dismiss();
                return;
            default:
                CallbackDialogFragment callbackDialogFragment = (CallbackDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(callbackDialogFragment, "this$0");
                DialogCallback callback = callbackDialogFragment.callback;
                // The callback runs only when one is set, but g0(false, false) runs either way.
                if (callback != null) {
                    int targetId = callbackDialogFragment.m0().e;
                    Bundle arguments = callbackDialogFragment.m0().R;
                    callback.onAction();
                }
                callbackDialogFragment.g0(false, false);
                return;
        }
    }
}
