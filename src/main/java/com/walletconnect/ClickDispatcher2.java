/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor stores an
 * integer action code and a target object, and onClick switches on the code, casts the target to
 * the type that case expects and runs that screen's handler. Most cases take a view model from the
 * target and then post LiveData, open an info dialog, launch work or push a screen onto a router,
 * and several sheets also dismiss themselves. Codes 0 through 20 each have a case and any other
 * code falls to the selection-sheet handler, so code and target type must be paired at
 * construction or the cast throws ClassCastException.
 */
package com.walletconnect;

import androidx.lifecycle.MutableLiveData;
import android.net.Uri;
import android.view.View;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fenbenia.digital.R;
import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;

/** Shared click listener; {@code action} selects which handler runs against {@code target}. */
public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Selects the onClick case; 0 to 20 each have their own case and any other value runs the
     * default selection-sheet branch.
     */
    public final int action;
    /**
     * Object the chosen case casts and acts on; its runtime type must match the action, e.g.
     * action 2 needs a PinFragment.
     */
    public final Object target;

    public ClickDispatcher2(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Accumulator used only by case 17, which appends each entered word followed by a space.
        String str = "";
        switch (this.action) {
            case 0:
                com.google.android.exoplayer2.ui.d.a((com.google.android.exoplayer2.ui.d) this.target);
                return;
            case 1:
                MnemonicFragment mnemonicFragment = (MnemonicFragment) this.target;
                int i = MnemonicFragment.DEFAULT_MODE;
                // Kotlin null check: a null target throws NullPointerException here before any
                // view model is touched; the other cases repeat this check.
                Intrinsics.checkNotNullParameter(mnemonicFragment, "this$0");
                MnemonicViewModel stateViewModel = mnemonicFragment.getStateViewModel();
                MutableLiveData<MnemonicUiState> mutableLiveData = stateViewModel.mutableUiState;
                boolean seedEntry = stateViewModel.isSeedEntry;
                Object result;
                MutableLiveData mutableLiveData2;
                // Seed-entry mode resets the typed words and emits a Unit event; otherwise the
                // screen switches into the word-check quiz.
                if (seedEntry) {
                    stateViewModel.enteredWords.clear();
                    mutableLiveData.postValue(new MnemonicUiState(stateViewModel.getEnteredWords(), seedEntry, null, 12));
                    result = Unit.INSTANCE;
                    mutableLiveData2 = stateViewModel.mutableEvents;
                } else {
                    // Quiz setup: split the stored phrase on single spaces and copy it, so blanks
                    // can be written without altering the split result.
                    List splitWords = StringSplitter.split(stateViewModel.mnemonicPhrase, new String[]{" "});
                    ArrayList arrayList = new ArrayList(splitWords);
                    List<Integer> list = stateViewModel.randomCheckIndexes;
                    // randomCheckIndexes is a late-initialized property; reading it before it is
                    // set throws UninitializedPropertyAccessException, and the same check is
                    // repeated below.
                    if (list == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("randomCheckIndexes");
                        throw null;
                    }
                    // Blanks each quiz position, e.g. a 12-word phrase with indexes [2, 7] leaves
                    // words 2 and 7 as empty strings; an index at or past the word count throws
                    // IndexOutOfBoundsException.
                    for (Number number : list) {
                        arrayList.set(number.intValue(), "");
                    }
                    List<Integer> list2 = stateViewModel.randomCheckIndexes;
                    if (list2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("randomCheckIndexes");
                        throw null;
                    }
                    // The first quiz index is passed into the state along with the whole index
                    // list; an empty index list makes first() throw NoSuchElementException.
                    Integer num = (Integer) CollectionsKt.first((Iterable) list2);
                    mutableLiveData.postValue(new MnemonicUiState(arrayList, true, list2, num));
                    // Entering the quiz posts a passing result paired with an empty list.
                    result = new Pair(Boolean.TRUE, EmptyList.INSTANCE);
                    mutableLiveData2 = stateViewModel.mutableSeedCheckResult;
                }
                // Both branches end with a single post, to the events stream or to the seed-check
                // stream as chosen above.
                mutableLiveData2.postValue(result);
                return;
            case 2:
                PinFragment pinFragment = (PinFragment) this.target;
                int i2 = PinFragment.ZERO_CODE;
                Intrinsics.checkNotNullParameter(pinFragment, "this$0");
                // Pin pad key for digit 5; the view model receives the digit as a string.
                pinFragment.getStateViewModel().onDigitClick("5");
                return;
            case 3:
                AddTokenFragment addTokenFragment = (AddTokenFragment) this.target;
                int i3 = AddTokenFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(addTokenFragment, "this$0");
                AddTokenViewModel stateViewModel2 = addTokenFragment.getStateViewModel();
                // Runs the add-token suspend work through the view model's tracked launcher under
                // the label "add token".
                stateViewModel2.launchTracked("add token", new OnAddClickSuspendLambda(stateViewModel2, null));
                return;
            case 4:
                SearchBinding searchBinding = (SearchBinding) this.target;
                int i4 = SearchFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(searchBinding, "$this_run");
                searchBinding.searchInput.setText("");
                return;
            case 5:
                AddNetworkFragment addNetworkFragment = (AddNetworkFragment) this.target;
                int i5 = AddNetworkFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(addNetworkFragment, "this$0");
                addNetworkFragment.reset();
                return;
            case 6:
                SmartContractFragment smartContractFragment = (SmartContractFragment) this.target;
                Intrinsics.checkNotNullParameter(smartContractFragment, "this$0");
                // Opens an info dialog with the blockchain fee hint as title, its description as
                // message and an OK button; cases 11, 13 and 15 follow the same pattern with other
                // strings.
                smartContractFragment.getStateViewModel().showDialog(new DialogParams(0, R.string.TransactionReview_BlockchainFee_Hint, null, R.string.TransactionReview_BlockchainFee_DescriptionDialog, null, 0, R.string.Transfer_OkCool_Button, 0, null, 948), null);
                return;
            case 7:
                CollectionSelectionSheet collectionSelectionSheet = (CollectionSelectionSheet) this.target;
                int i6 = CollectionSelectionSheet.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(collectionSelectionSheet, "this$0");
                DashboardViewModel viewModel = collectionSelectionSheet.getViewModel();
                // Navigation happens only when a search result pair (collection list, NFT item) is
                // set; the sheet is dismissed in either case.
                Pair pair = viewModel.searchResultState.getValue();
                if (pair != null) {
                    List collections = (List) pair.getFirst();
                    NftItem nftItem = (NftItem) pair.getSecond();
                    DashboardScreen dashboardScreen = viewModel.dashboardScreens.getDashboardScreen(collections, nftItem);
                    viewModel.router14.d(dashboardScreen);
                }
                collectionSelectionSheet.dismiss();
                return;
            case 8:
                DiscoverFragment discoverFragment = (DiscoverFragment) this.target;
                int i7 = DiscoverFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(discoverFragment, "this$0");
                DiscoverViewModel stateViewModel3 = discoverFragment.getStateViewModel();
                // Opens the wallet action screen preset to the swap action.
                WalletActionScreen actionScreen = stateViewModel3.walletScreens.getActionScreen(WalletActionType.SWAP);
                stateViewModel3.router15.d(actionScreen);
                return;
            case 9:
                androidx.fragment.app.Fragment aboutFragment = (AboutFragment) this.target;
                int i9 = AboutFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
                // Builds the terms-of-use document URI and passes it to the shared URL opener;
                // requireContext throws IllegalStateException if the fragment is detached.
                Uri parse = Uri.parse("https://wallet.example/legal/mobile-wallet/terms_of_use.pdf");
                Intrinsics.checkNotNullExpressionValue(parse, "parse(Constants.TERMS_LINK)");
                ContractStateMapper.openUrl(aboutFragment.requireContext(), parse);
                return;
            case 10:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                int i10 = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                SettingsViewModel2 stateViewModel4 = settingsFragment.getStateViewModel();
                ProfileScreen profileScreen = stateViewModel4.profileScreens.getProfileScreen();
                stateViewModel4.router18.d(profileScreen);
                return;
            case 11:
                SwapApproveFragment swapApproveFragment = (SwapApproveFragment) this.target;
                int i11 = SwapApproveFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(swapApproveFragment, "this$0");
                swapApproveFragment.getStateViewModel().showDialog(new DialogParams(0, R.string.SwapReview_Info_Title_GasFee, null, R.string.SwapReview_Info_Message_GasFee, null, 0, R.string.Transfer_OkCool_Button, 0, null, 948), null);
                return;
            case 12:
                SwapSlippageSheet swapSlippageSheet = (SwapSlippageSheet) this.target;
                int i12 = SwapSlippageSheet.INITIAL_SLIPPAGE_INDEX;
                Intrinsics.checkNotNullParameter(swapSlippageSheet, "this$0");
                // Closes the sheet before navigating; with no multiplier set, closing is all that
                // happens.
                swapSlippageSheet.dismiss();
                SwapViewModel viewModel2 = swapSlippageSheet.getViewModel();
                BigDecimal multiplier = viewModel2.mutableMultiplier.getValue();
                if (multiplier != null) {
                    // toPlainString avoids exponent notation, e.g. a multiplier of 1E+1 is passed
                    // on as "10", not "1E+1".
                    String plainString = multiplier.toPlainString();
                    Intrinsics.checkNotNullExpressionValue(plainString, "it.toPlainString()");
                    com.github.terrakok.cicerone.androidx.FragmentScreen settingsScreen = viewModel2.swapScreens.newMessage(plainString);
                    viewModel2.router21.d(settingsScreen);
                    return;
                }
                return;
            case 13:
                SwapReviewFragment swapReviewFragment = (SwapReviewFragment) this.target;
                int i13 = SwapReviewFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(swapReviewFragment, "this$0");
                swapReviewFragment.getStateViewModel().showDialog(new DialogParams(0, R.string.SwapReview_Info_Title_MaxSlippage, null, R.string.SwapReview_Info_Message_Slippage, null, 0, R.string.Transfer_OkCool_Button, 0, null, 948), null);
                return;
            case 14:
                ActionFragment actionFragment = (ActionFragment) this.target;
                Intrinsics.checkNotNullParameter(actionFragment, "this$0");
                actionFragment.getStateViewModel().onActionClick();
                return;
            case 15:
                TransactionFragment transactionFragment = (TransactionFragment) this.target;
                int i14 = TransactionFragment.NO_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(transactionFragment, "this$0");
                transactionFragment.getStateViewModel().showDialog(new DialogParams(0, R.string.Transfer_WhatIsGas_Text, null, R.string.Transfer_GasDescription_Text, null, 0, R.string.Transfer_OkCool_Button, 0, null, 948), null);
                return;
            case 16:
                TransactionSpeedSheet transactionSpeedSheet = (TransactionSpeedSheet) this.target;
                int i15 = TransactionSpeedSheet.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(transactionSpeedSheet, "this$0");
                // Dismisses the sheet before telling the view model a speed was chosen.
                transactionSpeedSheet.dismiss();
                transactionSpeedSheet.getViewModel().onSpeedSelected();
                return;
            case 17:
                ImportMnemonicFragment importMnemonicFragment = (ImportMnemonicFragment) this.target;
                int i16 = ImportMnemonicFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(importMnemonicFragment, "this$0");
                ImportMnemonicViewModel stateViewModel5 = importMnemonicFragment.getStateViewModel();
                // Reference word list, consulted only when the phrase fails validation.
                List<String> words = MnemonicWordList.getWords();
                ArrayList arrayList2 = new ArrayList();
                HashMap<Integer, String> hashMap = stateViewModel5.wordsByIndex;
                // Joins the entered words in the HashMap's iteration order, each followed by a
                // space, e.g. {0:"w1", 1:"w2"} gives "w1 w2 "; an empty map leaves "" and goes
                // straight to validation.
                for (Map.Entry<Integer, String> entry : hashMap.entrySet()) {
                    String value = entry.getValue();
                    str = str + value + " ";
                }
                boolean isValid = stateViewModel5.walletRepository.isValidMnemonic(str);
                MutableLiveData mutableLiveData3 = stateViewModel5.mnemonicWords;
                // On a valid phrase, null is posted in place of a flagged-index list and the
                // trimmed phrase, without its trailing space, opens the backup screen.
                if (isValid) {
                    mutableLiveData3.postValue(null);
                    String obj = StringSplitter.trim(str).toString();
                    com.github.terrakok.cicerone.androidx.FragmentScreen importScreen = stateViewModel5.authScreens.createMnemonicBackup(obj);
                    stateViewModel5.router10.d(importScreen);
                    return;
                }
                // Invalid phrase: flags each index whose word is absent from the reference list;
                // if every word is known but the phrase is still rejected, an empty list is
                // posted.
                for (Map.Entry<Integer, String> entry2 : hashMap.entrySet()) {
                    int intValue = entry2.getKey().intValue();
                    if (!words.contains(entry2.getValue())) {
                        arrayList2.add(Integer.valueOf(intValue));
                    }
                }
                mutableLiveData3.postValue(arrayList2);
                return;
            case 18:
                AddCustomTokenConfirmationFragment addCustomTokenConfirmationFragment = (AddCustomTokenConfirmationFragment) this.target;
                int i17 = AddCustomTokenConfirmationFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(addCustomTokenConfirmationFragment, "this$0");
                WalletSession stateViewModel6 = addCustomTokenConfirmationFragment.getStateViewModel();
                // Confirms first, then records the token-add analytics event, passing two separate
                // TokenAddEvent instances to track.
                stateViewModel6.onConfirmClick();
                AnalyticsTracker analyticsTracker = stateViewModel6.analyticsTracker;
                analyticsTracker.getClass();
                analyticsTracker.track(new TokenAddEvent(), new TokenAddEvent());
                return;
            case 19:
                TokenDetailsFragment tokenDetailsFragment = (TokenDetailsFragment) this.target;
                Intrinsics.checkNotNullParameter(tokenDetailsFragment, "this$0");
                TokenDetailsPageViewModel stateViewModel7 = tokenDetailsFragment.getStateViewModel();
                NetworkTypeEnum networkTypeEnum = stateViewModel7.networkType;
                SwapScreen swapScreen = stateViewModel7.swapScreens.getSwapScreen(stateViewModel7.token, networkTypeEnum);
                // Opens swap for this page's token on the page's network type.
                stateViewModel7.router.d(swapScreen);
                return;
            case 20:
                WalletActionsFragment walletActionsFragment = (WalletActionsFragment) this.target;
                int i18 = WalletActionsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(walletActionsFragment, "this$0");
                WalletsViewModel viewModel3 = walletActionsFragment.getViewModel();
                Choice selectedWallet = walletActionsFragment.getSelectedWallet();
                Intrinsics.checkNotNullExpressionValue(selectedWallet, "wallet");
                // The parent fragment manager is read before dismiss and handed to the launched
                // work with the selected wallet; getParentFragmentManager throws
                // IllegalStateException when the fragment is not attached.
                androidx.fragment.app.FragmentManager activity = walletActionsFragment.getParentFragmentManager();
                viewModel3.launch(null, new DifferentNetworksClickContinuation(viewModel3, selectedWallet, activity, null));
                walletActionsFragment.dismiss();
                return;
            default:
                // Fallback for any unmatched action code; the target must be a SelectionSheet or
                // the cast throws.
                SelectionSheet selectionSheet = (SelectionSheet) this.target;
                int i19 = SelectionSheet.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(selectionSheet, "this$0");
                SelectionListener listener = selectionSheet.listener;
                // The listener is optional; without one the selection is dropped and the sheet
                // still gets g0(false, false).
                if (listener != null) {
                    int i20 = selectionSheet.getViewModel().selectedIndex;
                    listener.onSelected(selectionSheet.getViewModel().selectedItem);
                }
                selectionSheet.g0(false, false);
                return;
        }
    }
}
