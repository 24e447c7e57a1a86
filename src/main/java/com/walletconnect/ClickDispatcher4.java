/*
 * Routes a click to one of seventeen actions, chosen by the kind value fixed at construction, and
 * each action works on the target object cast to the type that branch expects. Kinds 0 to 15 have
 * their own branches, and any other value falls to the default, which closes a DialogSheet. The
 * branches navigate through view model routers, log an analytics event, reset or dismiss screens,
 * set a view model value, start a coroutine, run a biometric prompt, copy an address to the
 * clipboard or press back on the hosting activity. Kind and target must be paired consistently,
 * because a mismatched target fails its cast only when the view is clicked.
 */
package com.walletconnect;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.biometric.BiometricPrompt;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.d;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import fenbenia.digital.R;
import fenbenia.digital.data.dto.dashboard.CollectionAppearanceEnum;
import fenbenia.digital.data.dto.wallet.PriorityEnum;
import fenbenia.digital.domain.NetworkTypeEnum;
import fenbenia.digital.resources.FenbeniaToolbar;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher4 implements View.OnClickListener {
    /**
     * Selects the branch onClick runs; it is fixed for the listener's lifetime, so one instance
     * always performs the same action.
     */
    public final int kind;
    /**
     * The object the chosen branch works on, which is a fragment, sheet, holder or Context
     * depending on kind; it is cast on every click, not at construction.
     */
    public final Object target;

    public ClickDispatcher4(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only the kind 0 branch assigns and reads this.
        RecyclerView.Adapter settingsAdapter;
        switch (this.kind) {
            case 0:
                d.f holder = (d.f) this.target;
                // Stays -1 unless every check below passes, and -1 leads to the dismiss path
                // further down.
                int position = -1;
                RecyclerView.Adapter bindingAdapter = holder.s;
                if (bindingAdapter != null) {
                    RecyclerView recyclerView = holder.r;
                    if (recyclerView != null) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            int adapterPosition = holder.r.G(holder);
                            // The value from G is accepted only when it is not -1 and field s is
                            // the same adapter the RecyclerView currently holds; otherwise
                            // position keeps -1.
                            if (adapterPosition != -1 && bindingAdapter == adapter) {
                                position = adapterPosition;
                            }
                        }
                    }
                }
                d controlView = holder.this$0;
                // Position 0 picks adapter O and position 1 picks Q, and either is then passed to
                // e with k0; any other position, including -1 from a detached holder, calls
                // S.dismiss() and returns without calling e.
                if (position == 0) {
                    // Throws NullPointerException if k0 is null, before e can receive it.
                    Objects.requireNonNull(controlView.k0);
                    settingsAdapter = controlView.O;
                } else if (position != 1) {
                    controlView.S.dismiss();
                    return;
                } else {
                    Objects.requireNonNull(controlView.k0);
                    settingsAdapter = controlView.Q;
                }
                controlView.e(settingsAdapter, controlView.k0);
                return;
            case 1:
                CreatingWalletFragment creatingWalletFragment = (CreatingWalletFragment) this.target;
                int i = CreatingWalletFragment.INITIAL_INDEX;
                // This Kotlin parameter check throws NullPointerException if target is null; the
                // same check opens every later branch.
                Intrinsics.checkNotNullParameter(creatingWalletFragment, "this$0");
                CreatingWalletViewModel stateViewModel = creatingWalletFragment.getStateViewModel();
                ArrayList<NetworkTypeEnum> arrayList = stateViewModel.networks;
                // Maps each selected network to its API name in the same order; because networks
                // is a collection, collectionSizeOrDefault returns its size, which becomes the new
                // list's initial capacity.
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                for (NetworkTypeEnum networkTypeEnum : arrayList) {
                    arrayList2.add(networkTypeEnum.getApiName());
                }
                // The event with the names is logged before navigation, while the network list
                // screen receives the original enum list.
                stateViewModel.logEvent(new WalletEvent(arrayList2));
                com.github.terrakok.cicerone.androidx.FragmentScreen networksScreen = stateViewModel.screens.createNetworkList(arrayList);
                stateViewModel.router.navigateTo(networksScreen);
                return;
            case 2:
                MnemonicIntroFragment mnemonicIntroFragment = (MnemonicIntroFragment) this.target;
                int i2 = MnemonicIntroFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(mnemonicIntroFragment, "this$0");
                NetworkSelectionViewModel networkSelectionViewModel = (NetworkSelectionViewModel) mnemonicIntroFragment.viewModel.getValue();
                List list = (List) networkSelectionViewModel.selectedNetworks.getValue();
                String str = networkSelectionViewModel.words;
                // Passes the stored words, the fixed source marker FROM_AUTH and whatever
                // selectedNetworks holds at click time into the auth flow screen.
                com.github.terrakok.cicerone.androidx.FragmentScreen backupScreen = networkSelectionViewModel.authScreens.authFlow(str, "FROM_AUTH", list);
                networkSelectionViewModel.router5.navigateTo(backupScreen);
                return;
            case 3:
                PinFragment pinFragment = (PinFragment) this.target;
                Intrinsics.checkNotNullParameter(pinFragment, "this$0");
                BiometricPrompt biometricPrompt = pinFragment.biometricPrompt;
                // Without a biometricPrompt the click does nothing; with one, promptInfo must
                // already be set.
                if (biometricPrompt != null) {
                    BiometricPrompt.PromptInfo promptInfo = pinFragment.promptInfo;
                    if (promptInfo != null) {
                        biometricPrompt.authenticate(promptInfo);
                        return;
                    } else {
                        // throwUninitializedProperty always throws, so the throw on the next line
                        // is never reached.
                        Intrinsics.throwUninitializedProperty("promptInfo");
                        throw null;
                    }
                } else {
                    return;
                }
            case 4:
                SignRequestFragment signRequestFragment = (SignRequestFragment) this.target;
                int i3 = SignRequestFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(signRequestFragment, "this$0");
                signRequestFragment.reset();
                return;
            case 5:
                TransferRequestFragment transferRequestFragment = (TransferRequestFragment) this.target;
                int i4 = TransferRequestFragment.ZERO;
                Intrinsics.checkNotNullParameter(transferRequestFragment, "this$0");
                transferRequestFragment.reset();
                return;
            case 6:
                CollectionMenuSheet collectionMenuSheet = (CollectionMenuSheet) this.target;
                int i5 = CollectionMenuSheet.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(collectionMenuSheet, "this$0");
                // The collection id comes from the sheet's arguments, and requireArguments throws
                // IllegalStateException if none were supplied; the appearance is set before the
                // sheet is dismissed.
                collectionMenuSheet.getViewModel().setAppearance(collectionMenuSheet.requireArguments().getString("COLLECTION_ID"), CollectionAppearanceEnum.GRID_TYPE);
                collectionMenuSheet.dismiss();
                return;
            case 7:
                OnboardingFragment onboardingFragment = (OnboardingFragment) this.target;
                int i6 = OnboardingFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(onboardingFragment, "this$0");
                onboardingFragment.releasePlayers();
                return;
            case 8:
                SwapTxSpeedSheet swapTxSpeedSheet = (SwapTxSpeedSheet) this.target;
                int i7 = SwapTxSpeedSheet.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(swapTxSpeedSheet, "this$0");
                // Sets MEDIUM priority first, then closes the sheet.
                swapTxSpeedSheet.getViewModel().setPriority(PriorityEnum.MEDIUM);
                swapTxSpeedSheet.dismiss();
                return;
            case 9:
                SwapFragment swapFragment = (SwapFragment) this.target;
                int i8 = SwapFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(swapFragment, "this$0");
                SwapViewModel stateViewModel2 = swapFragment.getStateViewModel();
                MainTab swapTab = MainTab.SWAP;
                // Builds the SWAP tab screen and navigates to it; kind 13 does the same with the
                // WALLET tab.
                TabScreen swapScreen = stateViewModel2.screens.tabScreen(swapTab);
                stateViewModel2.router.navigateTo(swapScreen);
                return;
            case 10:
                NftTransactionFragment nftTransactionFragment = (NftTransactionFragment) this.target;
                int i10 = NftTransactionFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(nftTransactionFragment, "this$0");
                NftTransactionViewModel stateViewModel3 = nftTransactionFragment.getStateViewModel();
                // Starts AuthorClickCoroutine through the view model's launch with a null first
                // argument, whereas kind 12 passes the label currency change.
                stateViewModel3.launch(null, new AuthorClickCoroutine(stateViewModel3, null));
                return;
            case 11:
                VenomReviewTransactionFragment venomReviewTransactionFragment = (VenomReviewTransactionFragment) this.target;
                int i11 = VenomReviewTransactionFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(venomReviewTransactionFragment, "this$0");
                ReviewTransactionViewModel stateViewModel4 = venomReviewTransactionFragment.getStateViewModel();
                // Copies the selected contact's address to the clipboard under the
                // recipientAddressClipboardName string, using the repository's context.
                String str2 = stateViewModel4.getSelectedContact().address;
                ContextRepository contextRepository = stateViewModel4.contextRepository;
                PriceFormatter.copyToClipboard(str2, contextRepository.getString(R.string.recipientAddressClipboardName), contextRepository.getContext(), true);
                return;
            case 12:
                TransactionFragment transactionFragment = (TransactionFragment) this.target;
                int i12 = TransactionFragment.NO_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(transactionFragment, "this$0");
                TransactionViewModel stateViewModel5 = transactionFragment.getStateViewModel();
                stateViewModel5.launch("currency change", new CurrencyChangeCoroutine(stateViewModel5, null));
                return;
            case 13:
                WalletDetailsFragment walletDetailsFragment = (WalletDetailsFragment) this.target;
                int i13 = WalletDetailsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(walletDetailsFragment, "this$0");
                WalletDetailsViewModel stateViewModel6 = walletDetailsFragment.getStateViewModel();
                MainTab walletTab = MainTab.WALLET;
                TabScreen walletScreen = stateViewModel6.screens.tabScreen(walletTab);
                stateViewModel6.router.navigateTo(walletScreen);
                return;
            case 14:
                AddDifferentNetworksSheet addDifferentNetworksSheet = (AddDifferentNetworksSheet) this.target;
                int i15 = AddDifferentNetworksSheet.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(addDifferentNetworksSheet, "this$0");
                addDifferentNetworksSheet.dismiss();
                return;
            case 15:
                // Unlike the other branches, the target here is a Context, so its null check names
                // $context.
                Context context = (Context) this.target;
                int i16 = FenbeniaToolbar.NO_VALUE;
                Intrinsics.checkNotNullParameter(context, "$context");
                Activity activity = ViewUtilsKt.getActivityFromContext(context);
                // When no Activity can be found for the context, the click is ignored.
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            default:
                DialogSheet dialogSheet = (DialogSheet) this.target;
                int i17 = DialogSheet.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(dialogSheet, "this$0");
                // Reached by any kind outside 0 to 15, and closes the sheet with both flags false.
                dialogSheet.closeSheet(false, false);
                return;
        }
    }
}
