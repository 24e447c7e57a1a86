/*
 * Handles clicks with one listener that switches on an integer kind to pick one of many screen
 * actions. The target object is cast to the type that kind expects, so a handler built with a
 * mismatched kind and target fails with ClassCastException on click. Each branch null-checks its
 * target and then forwards to a view model, shows or dismisses a sheet, or launches an intent, and
 * returns. Any kind other than 1 to 17, including 0, treats the target as a Kotlin Function0 and
 * invokes it.
 */
package com.walletconnect;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.math.BigDecimal;

import fenbenia.digital.R;
import fenbenia.digital.resources.FenbeniaToolbar;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 1 to 17 have their own branches and every other value
     * goes to the default.
     */
    public final int kind;
    /**
     * Receiver of the action; its runtime type must match the cast made by the chosen kind.
     */
    public final Object target;

    public ClickHandler2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        int i2 = 0;
        Object obj = this.target;
        switch (i) {
            // Steps back in playback; with no player, or no previous item (index -1), the click
            // does nothing.
            case 1:
                PlayerControlsView playerControlsView = (PlayerControlsView) obj;
                Intrinsics.checkNotNullParameter(playerControlsView, "this$0");
                PlaybackEngine playbackEngine = playerControlsView.player;
                if (playbackEngine != null) {
                    int previousIndex = playbackEngine.previousItemIndex();
                    if (previousIndex != -1) {
                        // When the previous index equals the current one, the engine calls
                        // prepareSeek and reseeks inside the current item instead of moving to
                        // another item.
                        if (previousIndex == playbackEngine.currentItemIndex()) {
                            playbackEngine.prepareSeek();
                            playbackEngine.seekToItem(playbackEngine.currentItemIndex(), -9223372036854775807L, true);
                            return;
                        } else {
                            // Otherwise it moves to the previous item, passing the same position
                            // constant as the branch above.
                            playbackEngine.seekTo(previousIndex, -9223372036854775807L);
                            return;
                        }
                    }
                    return;
                }
                return;
            case 2:
                PinFragment pinFragment = (PinFragment) obj;
                int i4 = PinFragment.ZERO_CODE;
                Intrinsics.checkNotNullParameter(pinFragment, "this$0");
                PinViewModel stateViewModel = pinFragment.getStateViewModel();
                StringBuilder sb = stateViewModel.pinBuilder;
                // Deletes the last PIN digit, and an empty builder is left unchanged; for example
                // "123" becomes "12", pinLength is set to 2 and clearPinEvent is set to false.
                if (sb.length() > 0) {
                    i2 = 1;
                }
                if (i2 != 0) {
                    sb.setLength(sb.length() - 1);
                    stateViewModel.pinLength.setIntValue(sb.length());
                    stateViewModel.clearPinEvent.setValue(Boolean.FALSE);
                    return;
                }
                return;
            // Closes the connect sheet without any other action.
            case 3:
                ConnectDAppSheet connectDAppSheet = (ConnectDAppSheet) obj;
                int i5 = ConnectDAppSheet.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(connectDAppSheet, "this$0");
                connectDAppSheet.dismiss();
                return;
            case 4:
                // Opens the speed sheet in this fragment's child fragment manager under a fixed
                // tag, so it is tied to the fragment's lifecycle.
                androidx.fragment.app.Fragment mVar = (SmartContractFragment) obj;
                int i6 = SmartContractFragment.REVISION;
                Intrinsics.checkNotNullParameter(mVar, "this$0");
                new TransactionSpeedSheet("SmartContractFragment").show(mVar.getChildFragmentManager(), "TransactionSpeedBottomSheet");
                return;
            case 5:
                TransferRequestFragment transferRequestFragment = (TransferRequestFragment) obj;
                Intrinsics.checkNotNullParameter(transferRequestFragment, "this$0");
                // Shows an informational dialog with an OK button through the view model rather
                // than directly from the fragment.
                transferRequestFragment.getStateViewModel().showDialog(new DialogParams(0, R.string.TransactionReview_RefundalbeFee_Hint, null, R.string.TransactionReview_RefundalbeFeeDescription_Text, null, 0, R.string.Dialog_Button_Ok, 0, null, 948), null);
                return;
            case 6:
                DashboardFragment dashboardFragment = (DashboardFragment) obj;
                int i7 = DashboardFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                DashboardViewModel stateViewModel2 = dashboardFragment.getStateViewModel();
                TotalWalletModel totalWalletModel = stateViewModel2.selectedWallet;
                // Navigates to the wallet screen only when a wallet is selected; with none
                // selected the click is ignored.
                if (totalWalletModel != null) {
                    stateViewModel2.router14.navigateTo(stateViewModel2.dashboardScreens.walletScreen(totalWalletModel));
                    return;
                }
                return;
            case 7:
                CollectionMenuSheet collectionMenuSheet = (CollectionMenuSheet) obj;
                int i8 = CollectionMenuSheet.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(collectionMenuSheet, "this$0");
                DashboardViewModel viewModel = collectionMenuSheet.getViewModel();
                // requireArguments throws IllegalStateException if the sheet has no arguments; a
                // missing COLLECTION_ID key gives null, which is passed on unchanged.
                String string = collectionMenuSheet.requireArguments().getString("COLLECTION_ID");
                viewModel.shareCollectionNfts(collectionMenuSheet.requireContext(), string);
                // The sheet is dismissed only after the share call has been made.
                collectionMenuSheet.dismiss();
                return;
            case 8:
                NetworkFilterSheet networkFilterSheet = (NetworkFilterSheet) obj;
                int i9 = NetworkFilterSheet.REVISION;
                Intrinsics.checkNotNullParameter(networkFilterSheet, "this$0");
                DiscoverViewModel discoverViewModel = (DiscoverViewModel) networkFilterSheet.viewModel.getValue();
                // Resets the filter to the default blockchain, then rebuilds the screen state from
                // the current data with the flag set to false.
                discoverViewModel.selectedBlockchain = discoverViewModel.defaultBlockchain;
                discoverViewModel.updateDiscoverState(discoverViewModel.discoverData.currentValue(), false);
                networkFilterSheet.dismiss();
                return;
            case 9:
                LanguageFragment languageFragment = (LanguageFragment) obj;
                int i10 = LanguageFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(languageFragment, "this$0");
                try {
                    // SENDTO with a bare mailto: URI limits the chooser to email apps, with
                    // recipient and subject filled in.
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@company.example"});
                    intent.putExtra("android.intent.extra.SUBJECT", languageFragment.getString(R.string.Language_BecomeLocalizationSupport_Text));
                    languageFragment.requireContext().startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(languageFragment.requireContext(), languageFragment.getString(R.string.Language_NoLanguageAppInstalled_Text) + "support@company.example", 1).show();
                    return;
                }
            case 10:
                SecurityFragment securityFragment = (SecurityFragment) obj;
                int i11 = SecurityFragment.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(securityFragment, "this$0");
                SecurityViewModel stateViewModel3 = securityFragment.getStateViewModel();
                // Starts the password-change coroutine under the "change pass" label through the
                // view model's tracked launcher.
                stateViewModel3.launchTracked("change pass", new OnDrivePassChangeCoroutine(stateViewModel3, null));
                return;
            case 11:
                SwapSlippageSheet swapSlippageSheet = (SwapSlippageSheet) obj;
                int i12 = SwapSlippageSheet.INITIAL_SLIPPAGE_INDEX;
                Intrinsics.checkNotNullParameter(swapSlippageSheet, "this$0");
                // Resets slippage to 0.5; building the BigDecimal from a string keeps the value
                // exactly 0.5. The sheet closes afterwards.
                swapSlippageSheet.getViewModel().setSlippage(new BigDecimal("0.5"));
                swapSlippageSheet.dismiss();
                return;
            case 12:
                SwapFragment swapFragment = (SwapFragment) obj;
                int i13 = SwapFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(swapFragment, "this$0");
                // Forwards the click to the view model, which decides what a swap click does.
                swapFragment.getStateViewModel().onSwapClick();
                return;
            case 13:
                ConfirmFragment confirmFragment = (ConfirmFragment) obj;
                int i14 = ConfirmFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(confirmFragment, "this$0");
                // Forwards confirmation to the view model.
                confirmFragment.getStateViewModel().onConfirmClick();
                return;
            case 14:
                TransactionDetailsSheet transactionDetailsSheet = (TransactionDetailsSheet) obj;
                Intrinsics.checkNotNullParameter(transactionDetailsSheet, "this$0");
                TransactionDetailsViewModel detailsViewModel = transactionDetailsSheet.getViewModel();
                Context context = transactionDetailsSheet.requireContext();
                String string2 = context.getString(R.string.transactionHashClipboardName);
                Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri…sactionHashClipboardName)");
                // Copies the transaction hash under a localized clipboard label, then tells the
                // view model that the copy happened.
                PriceFormatter.copyToClipboard(detailsViewModel.transactionHash, string2, context, false);
                detailsViewModel.onHashCopied();
                return;
            case 15:
                WalletImportFragment walletImportFragment = (WalletImportFragment) obj;
                Intrinsics.checkNotNullParameter(walletImportFragment, "this$0");
                // Forwards the import click to the view model.
                walletImportFragment.getStateViewModel().onImportClick();
                return;
            case 16:
                ActionItemView actionItemView = (ActionItemView) obj;
                int i15 = ActionItemView.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(actionItemView, "this$0");
                // Runs whatever action lambda the item view holds.
                actionItemView.action.invoke();
                return;
            case 17:
                ImportWalletSheet importWalletSheet = (ImportWalletSheet) obj;
                int i16 = ImportWalletSheet.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(importWalletSheet, "this$0");
                WalletsViewModel walletsViewModel = (WalletsViewModel) importWalletSheet.viewModel.getValue();
                // Opens the import-wallet screen with no prefilled values, then closes the sheet.
                walletsViewModel.router30.navigateTo(WalletScreens.Defaults.importWalletScreen(walletsViewModel.walletScreens, null, null, null, 7));
                importWalletSheet.dismiss();
                return;
            default:
                // Default branch: the target is the back-click callback, invoked as is.
                Function0 function0 = (Function0) obj;
                int i3 = FenbeniaToolbar.NO_VALUE;
                Intrinsics.checkNotNullParameter(function0, "$onBackClick");
                function0.invoke();
                return;
        }
    }
}
