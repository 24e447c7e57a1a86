/*
 * One click listener class routes a click to one of many screen actions, chosen by the integer
 * type fixed at construction and applied to the target object given with it. Each numbered case
 * casts target to the screen class it expects and checks it is not null before acting. Any value
 * outside 0 to 15 falls to the default branch, which treats target as a bottom sheet. A mismatch
 * between type and target class is not caught when the listener is built; it shows up as a
 * ClassCastException when the view is clicked.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;

import fenbenia.digital.R;
import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher3 implements View.OnClickListener {
    /**
     * Selects the branch in onClick and must match the class of target; for example 1 must be
     * paired with a PinFragment and 14 with a TokenDetailsFragment.
     */
    public final int type;
    /**
     * Receiver of the action, typed as Object so this single listener class can serve every screen
     * handled in onClick.
     */
    public final Object target;

    public ClickDispatcher3(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                com.google.android.exoplayer2.ui.d.a((com.google.android.exoplayer2.ui.d) target);
                break;
            case 1:
                PinFragment this$0 = (PinFragment) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Sends the key "6" to the PIN view model, as a press of that digit would.
                this$0.getViewModel().onKeyPressed("6");
                break;
            case 2:
                SearchFragment this$02 = (SearchFragment) target;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.getViewModel().setQuery(null);
                break;
            case 3:
                BrowserWalletSelectionFragment this$03 = (BrowserWalletSelectionFragment) target;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                this$03.reset();
                break;
            case 4:
                AllNftsBottomSheet this$04 = (AllNftsBottomSheet) target;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                ((NftsViewModel) this$04.viewModelLazy.getValue()).openCollection("");
                // The collection is opened with an empty string before the sheet is dismissed, so
                // the request is issued while the sheet still exists.
                this$04.dismiss();
                break;
            case 5:
                OnboardingFragment this$05 = (OnboardingFragment) target;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                this$05.releasePlayers();
                break;
            case 6:
                DiscoverFragment this$06 = (DiscoverFragment) target;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                DiscoverViewModel dVM = this$06.getViewModel();
                Choice choice = dVM.selectedChoice.d();
                // When no choice is selected the click does nothing; otherwise a command is built
                // from the choice with null as its first argument and passed to the router.
                if (choice != null) {
                    NavigationCommand command = dVM.directions.create(null, choice);
                    dVM.router.navigate(command);
                }
                break;
            case 7:
                SettingsFragment this$07 = (SettingsFragment) target;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                SettingsViewModel2 sVM = this$07.getViewModel();
                // Log-out confirmation dialog with title, description, log-out and cancel button
                // texts; the view model itself is passed as the second argument, unlike the
                // dialogs in cases 8 and 9.
                sVM.showDialog(new DialogParams(0, R.string.LogOut_DoYouWantToLogOut_Title, null, R.string.LogOut_Description_Text, null, R.string.ButtonTitle_Log_out, R.string.ButtonTitle_Cancel, 0, null, 916), sVM);
                break;
            case 8:
                SwapReviewFragment this$08 = (SwapReviewFragment) target;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                // Informational dialog about price impact with a single OK button text and null as
                // the second argument.
                this$08.getViewModel().showDialog(new DialogParams(0, R.string.SwapReview_Info_Title_PriceImpact, null, R.string.SwapReview_Info_Message_PriceImpact, null, 0, R.string.Transfer_OkCool_Button, 0, null, 948), null);
                break;
            case 9:
                FeeFragment this$09 = (FeeFragment) target;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                // Same single-button informational dialog layout as case 8, here explaining the
                // gas limit.
                this$09.getViewModel().showDialog(new DialogParams(0, R.string.Transfer_GasLimit_Text, null, R.string.Transfer_GasLimit_DescriptionText, null, 0, R.string.Transfer_OkCool_Button, 0, null, 948), null);
                break;
            case 10:
                final VenomReviewTransactionFragment fragment = (VenomReviewTransactionFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ReviewTransactionViewModel vm = fragment.getViewModel();
                androidx.fragment.app.FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                // Starts the send coroutine under the key "transfer", handing it false, the view
                // model and this fragment's child fragment manager.
                vm.launch("transfer", new SendClickCoroutine(false, vm, childFragmentManager, null));
                break;
            case 11:
                TransactionFragment this$10 = (TransactionFragment) target;
                Intrinsics.checkNotNullParameter(this$10, "this$0");
                TransactionSpeedSheet s = new TransactionSpeedSheet("TransactionFragment");
                // The sheet is shown on this fragment's child fragment manager under the tag
                // "TransactionSpeedBottomSheet".
                s.show(this$10.getChildFragmentManager(), "TransactionSpeedBottomSheet");
                break;
            case 12:
                ImportMnemonicFragment this$11 = (ImportMnemonicFragment) target;
                Intrinsics.checkNotNullParameter(this$11, "this$0");
                ImportMnemonicViewModel markets = this$11.getViewModel();
                // Resets the import form in three steps: the word map is cleared, the indices are
                // set to null and the mnemonic text is set to an empty string.
                markets.wordsByIndex.clear();
                markets.mutableIndices.k(null);
                markets.mutableMnemonicWords.k("");
                break;
            case 13:
                AddCustomTokenConfirmationFragment this$12 = (AddCustomTokenConfirmationFragment) target;
                Intrinsics.checkNotNullParameter(this$12, "this$0");
                WalletSession vm2 = this$12.getViewModel();
                vm2.launch(null, new AddCustomTokenCoroutine(vm2, null));
                break;
            case 14:
                TokenDetailsFragment this$13 = (TokenDetailsFragment) target;
                Intrinsics.checkNotNullParameter(this$13, "this$0");
                TokenDetailsPageViewModel vm3 = this$13.getViewModel();
                // The context from a0 is used both to look up the localized clipboard label and
                // for the copy itself.
                Context ctx = this$13.a0();
                String string = ctx.getString(R.string.tokenAddressClipboardName);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…okenAddressClipboardName)");
                // Copies the token address under that label, then tells the view model the address
                // was copied.
                PriceFormatter.copyToClipboard(vm3.tokenAddress, string, ctx, false);
                vm3.onAddressCopied();
                break;
            case 15:
                WalletActionsFragment this$14 = (WalletActionsFragment) target;
                Intrinsics.checkNotNullParameter(this$14, "this$0");
                WalletsViewModel vm4 = this$14.getWalletsViewModel();
                Choice wallet = this$14.getWallet();
                Intrinsics.checkNotNullExpressionValue(wallet, "wallet");
                // Reports the share action for this wallet to the wallets view model before f0 is
                // called on the fragment.
                vm4.onWalletAction(R.id.share, wallet);
                this$14.f0();
                break;
            default:
                // Default branch: every type not listed above, including negative values, expects
                // target to be a BottomSheetFragment.
                BottomSheetFragment this$15 = (BottomSheetFragment) target;
                Intrinsics.checkNotNullParameter(this$15, "this$0");
                SelectionListener listener = this$15.listener;
                // Without a listener no selection is reported, but g0(false, false) still runs
                // afterwards.
                if (listener != null) {
                    int selectedIndex = this$15.getConfig().selectedIndex;
                    listener.onSelected(this$15.getConfig().selectedValue);
                }
                this$15.g0(false, false);
                break;
        }
    }
}
