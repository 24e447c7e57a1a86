/*
 * Routes a click to one of many screen actions: the constructor fixes actionId and a target
 * object, and onClick switches on actionId, casts target to the type that branch expects, checks
 * it is non-null, then calls into that object or its view model. Ids 0 to 18 each expect a fixed
 * target type, and any other id treats the target as a no-argument callback. Branches navigate,
 * show dialogs, change view-model state or dismiss sheets. Some first check state and do nothing
 * when it is missing.
 */
package com.walletconnect;

import android.os.Bundle;
import android.view.View;

import java.math.BigDecimal;

import fenbenia.digital.R;
import fenbenia.digital.resources.FenbeniaToolbar;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler4 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any id outside 0 to 18, negatives included, falls to the
     * default back-click branch.
     */
    public final int actionId;
    /**
     * Must be an instance of the type the chosen branch casts to, or onClick throws
     * ClassCastException before doing anything else.
     */
    public final Object target;

    public ClickHandler4(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                PlayerHost firstPlayerHost = (PlayerHost) this.target;
                // Kotlin's checkNotNullParameter throws at once if the target is null, so no state
                // is touched for a null target.
                Intrinsics.checkNotNullParameter(firstPlayerHost, "this$0");
                BaseTimelinePlayer secondPlayer = firstPlayerHost.player;
                // With no player attached the click is ignored.
                if (secondPlayer != null) {
                    secondPlayer.handleClick();
                    return;
                }
                return;
            case 1:
                PinFragment playerHost = (PinFragment) this.target;
                int i2 = PinFragment.ZERO_CODE;
                Intrinsics.checkNotNullParameter(playerHost, "this$0");
                PinViewModel content = playerHost.obtainViewModel();
                // Feeds the PIN view model the digit zero as a one-character string.
                content.onDigitEntered("0");
                return;
            case 2:
                SmartContractFragment viewModel = (SmartContractFragment) this.target;
                int i3 = SmartContractFragment.REVISION;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.handleAction();
                return;
            case 3:
                TransferRequestFragment content2 = (TransferRequestFragment) this.target;
                Intrinsics.checkNotNullParameter(content2, "this$0");
                TransferRequestViewModel playerHost2 = content2.obtainViewModel();
                // Shows an information dialog about the blockchain fee with an OK button; the null
                // second argument means no callback is attached.
                playerHost2.showDialog(new DialogParams(0, R.string.TransactionReview_BlockchainFee_Hint, null, R.string.TransactionReview_BlockchainFee_DescriptionDialog, null, 0, R.string.Transfer_OkCool_Button, 0, null, 948), null);
                return;
            case 4:
                ItemHolder playerHost3 = (ItemHolder) this.target;
                int i4 = ItemHolder.position;
                Intrinsics.checkNotNullParameter(playerHost3, "this$0");
                ((Function1) playerHost3.listener).invoke(playerHost3.value());
                return;
            case 5:
                DashboardFragment content3 = (DashboardFragment) this.target;
                int i5 = DashboardFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(content3, "this$0");
                DashboardViewModel viewModel2 = content3.obtainViewModel();
                Wallet content4 = viewModel2.selectedWallet;
                // Without a selected wallet nothing happens; otherwise that wallet's dashboard
                // route is pushed on router14.
                if (content4 != null) {
                    DashboardRoute viewModel3 = viewModel2.dashboardScreens.walletRoute(content4);
                    viewModel2.router14.navigateTo(viewModel3);
                    return;
                }
                return;
            case 6:
                CollectionMenuSheet playerHost4 = (CollectionMenuSheet) this.target;
                int i6 = CollectionMenuSheet.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(playerHost4, "this$0");
                DashboardViewModel content5 = playerHost4.getViewModel();
                // requireArguments throws IllegalStateException when the sheet was created without
                // an arguments bundle.
                Bundle bundle = playerHost4.requireArguments();
                String str = bundle.getString("COLLECTION_ID");
                // A missing COLLECTION_ID becomes the empty string, so openCollection never
                // receives null; the sheet closes only after the call returns.
                content5.openCollection(str == null ? "" : str);
                playerHost4.dismiss();
                return;
            case 7:
                NetworkFilterSheet playerHost5 = (NetworkFilterSheet) this.target;
                int i7 = NetworkFilterSheet.REVISION;
                Intrinsics.checkNotNullParameter(playerHost5, "this$0");
                playerHost5.dismiss();
                return;
            case 8:
                SecurityFragment viewModel4 = (SecurityFragment) this.target;
                int i8 = SecurityFragment.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(viewModel4, "this$0");
                SecurityViewModel content6 = viewModel4.obtainViewModel();
                AuthScreens authScreens = content6.authScreens;
                PinState pinState = PinState.VERIFY;
                // Builds the PIN screen in VERIFY state and pushes it on router3.
                com.github.terrakok.cicerone.androidx.FragmentScreen viewModel5 = authScreens.pinScreen(pinState, null, true);
                content6.router3.navigateTo(viewModel5);
                return;
            case 9:
                SwapSlippageSheet playerHost6 = (SwapSlippageSheet) this.target;
                int i9 = SwapSlippageSheet.INITIAL_SLIPPAGE_INDEX;
                Intrinsics.checkNotNullParameter(playerHost6, "this$0");
                // Sets the multiplier to exactly 0.5, then closes the sheet.
                playerHost6.getViewModel().setMultiplier(new BigDecimal("0.5"));
                playerHost6.dismiss();
                return;
            case 10:
                SwapTxSpeedSheet playerHost7 = (SwapTxSpeedSheet) this.target;
                int i10 = SwapTxSpeedSheet.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(playerHost7, "this$0");
                // The sheet is dismissed before the speed coroutine is started through
                // launchTracked with a null label.
                playerHost7.dismiss();
                SwapViewModel swapViewModel = playerHost7.getViewModel();
                swapViewModel.launchTracked(null, new SwapSpeedClickCoroutine(swapViewModel, null));
                return;
            case 11:
                SwapFragment viewModel6 = (SwapFragment) this.target;
                int i11 = SwapFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(viewModel6, "this$0");
                SwapViewModel content7 = viewModel6.obtainViewModel();
                content7.onSwapClick();
                return;
            case 12:
                NftReviewTransactionFragment viewModel7 = (NftReviewTransactionFragment) this.target;
                int i12 = NftReviewTransactionFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(viewModel7, "this$0");
                TransactionFormViewModel telecomQrScannerViewModel = viewModel7.getStateViewModel();
                NftSendClickCoroutineKt.onSendClick(telecomQrScannerViewModel, false);
                return;
            case 13:
                TransactionFragment viewModel8 = (TransactionFragment) this.target;
                int i13 = TransactionFragment.NO_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(viewModel8, "this$0");
                TransactionViewModel content8 = viewModel8.obtainViewModel();
                Wallet wallet = (Wallet) content8.mutableWallet.d();
                Contact contact = (Contact) content8.mutableContact.d();
                BigDecimal enteredValue = content8.getSelectedAmount();
                Token value = (Token) content8.mutableToken.d();
                // Continues only when wallet, token and contact are all set and 0 < amount <=
                // token balance; with a balance of 10, an amount of 10 or 10.00 passes but 0 or
                // 10.01 is rejected, and a rejected click does nothing.
                if (wallet != null && value != null && contact != null && enteredValue.compareTo(BigDecimal.ZERO) > 0 && enteredValue.compareTo(value.balanceToken) <= 0) {
                    GasFee gasFee = content8.gasFee;
                    if (gasFee == null) {
                        // Without a stored fee a default GasFee is built, so the review screen
                        // always receives a non-null fee.
                        gasFee = new GasFee(null, null, 7);
                    }
                    GasFee viewModel9 = gasFee;
                    TransferScreens tokenDetails = content8.transferScreens;
                    // toPlainString keeps exponent notation out of the amount, so a value of 1E+3
                    // is passed as "1000".
                    ReviewVenomTransactionRoute venomTokenSendTransactionViewModel = tokenDetails.reviewTransaction(viewModel9, wallet, contact, enteredValue.toPlainString(), value, (String) content8.fromScreen.getValue());
                    content8.router.navigateTo(venomTokenSendTransactionViewModel);
                    return;
                }
                return;
            case 14:
                WalletImportFragment viewModel10 = (WalletImportFragment) this.target;
                Intrinsics.checkNotNullParameter(viewModel10, "this$0");
                WalletImportViewModel content9 = viewModel10.obtainViewModel();
                content9.importWallet();
                return;
            case 15:
                RecipientScannerFragment viewModel11 = (RecipientScannerFragment) this.target;
                int i14 = RecipientScannerFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(viewModel11, "this$0");
                RecipientScannerViewModel content10 = viewModel11.obtainViewModel();
                // Builds the payment summary screen and pushes it on router8.
                com.github.terrakok.cicerone.androidx.FragmentScreen viewModel12 = content10.transferScreens.createPaymentSummary();
                content10.router8.navigateTo(viewModel12);
                return;
            case 16:
                FunctionHolder playerHost8 = (FunctionHolder) this.target;
                int i15 = FunctionHolder.position;
                Intrinsics.checkNotNullParameter(playerHost8, "this$0");
                // Runs the holder's stored no-argument action.
                playerHost8.action.invoke();
                return;
            case 17:
                ImportWalletSheet playerHost9 = (ImportWalletSheet) this.target;
                int i16 = ImportWalletSheet.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(playerHost9, "this$0");
                WalletsViewModel content11 = (WalletsViewModel) playerHost9.viewModel.getValue();
                // Starts the add-wallet coroutine under the label "add wallet", then dismisses the
                // sheet.
                content11.launchTracked("add wallet", new OnAddWalletClickCoroutine(content11, null));
                playerHost9.dismiss();
                return;
            case 18:
                WalletConnectionsFragment viewModel13 = (WalletConnectionsFragment) this.target;
                int i17 = WalletConnectionsFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(viewModel13, "this$0");
                WalletConnectViewModel content12 = viewModel13.obtainViewModel();
                // Asks for confirmation with Cancel and Disconnect buttons and passes a
                // DisconnectAllCallback bound to this view model as the dialog's second argument.
                content12.showDialog(new DialogParams(0, R.string.WalletConnections_RemoveAllConnections_Title, null, R.string.WalletConnections_RemoveAllConnections_Text, null, R.string.ButtonTitle_Cancel, R.string.ButtonTitle_Disconnect, 0, null, 916), new DisconnectAllCallback(content12));
                return;
            default:
                // Every unmatched id lands here, so the target must be a Function0, invoked with
                // no arguments as the back-click action.
                Function0 playerHost10 = (Function0) this.target;
                int i18 = FenbeniaToolbar.NO_VALUE;
                Intrinsics.checkNotNullParameter(playerHost10, "$onBackClick");
                playerHost10.invoke();
                return;
        }
    }
}
