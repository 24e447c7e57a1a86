/*
 * Routes clicks from several screens through one listener, choosing the behaviour by the integer
 * type given at construction. Each branch casts first to the object that owns the callback or view
 * and second to the data captured with it, checks both for null, then acts. Most branches pass an
 * item, its value, an address or a wallet id to a holder callback, while the others drive an
 * onboarding animation, toggle private key visibility or start a swap review. Nothing is kept
 * between clicks apart from the three fields and whatever the branches change on the objects they
 * receive.
 */
package com.walletconnect;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.motion.widget.MotionLayout;
import com.google.android.exoplayer2.ExoPlayer;

import fenbenia.digital.R;
import fenbenia.digital.databinding.FragmentPrivateKeyBinding;
import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 5 falls to the wallet-group branch.
     */
    public final int type;
    /**
     * Cast in each branch to the owner of the callback or view (holder, fragment or layout), so
     * passing the wrong object for the chosen type throws ClassCastException only when the view is
     * clicked.
     */
    public final Object first;
    /**
     * Holds the per-click data (an item, binding or wallet model) that the branch uses together
     * with first.
     */
    public final Object second;

    public ActionClickListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                SelectableItemViewHolder itemViewHolder = (SelectableItemViewHolder) obj2;
                SelectableItems.Entry entry = (SelectableItems.Entry) obj;
                // These checks throw before any callback runs if either captured object is null.
                Intrinsics.checkNotNullParameter(itemViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(entry, "$item");
                // Only the entry's value reaches the callback, not the entry itself.
                itemViewHolder.onItemClick.invoke(entry.value);
                return;
            case 1:
                HistoryViewHolder historyViewHolder = (HistoryViewHolder) obj2;
                InputItem.PreviewItem previewItem = (InputItem.PreviewItem) obj;
                int i3 = HistoryViewHolder.viewType;
                Intrinsics.checkNotNullParameter(historyViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(previewItem, "$item");
                // Only the address URL of the preview model is handed on, not the whole item.
                String str = previewItem.model.addressUrl;
                historyViewHolder.onHistoryClick.invoke(str);
                return;
            case 2:
                MotionLayout motionLayout = (MotionLayout) obj2;
                OnboardingFragment onboardingFragment = (OnboardingFragment) obj;
                int i4 = OnboardingFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(motionLayout, "$this_with");
                Intrinsics.checkNotNullParameter(onboardingFragment, "this$0");
                // Moves the layout to the collection tip state first, then calls seekToNext on the
                // tip player.
                motionLayout.transitionToState(R.id.collectionTip);
                ExoPlayer baseTimelinePlayer = onboardingFragment.collectionTipPlayer;
                if (baseTimelinePlayer != null) {
                    baseTimelinePlayer.seekToNext();
                    return;
                } else {
                    // An unset player makes the click throw UninitializedPropertyAccessException
                    // naming the property, so the player must be assigned before this button can
                    // be used.
                    Intrinsics.throwUninitializedPropertyAccessException("collectionTipPlayer");
                    throw null;
                }
            case 3:
                PrivateKeyFragment privateKeyFragment = (PrivateKeyFragment) obj2;
                FragmentPrivateKeyBinding binding = (FragmentPrivateKeyBinding) obj;
                int i5 = PrivateKeyFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(privateKeyFragment, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_run");
                // The flag is flipped before styling, so z is the new state: true means the key is
                // now hidden and the button offers to show it with accent text on the divider
                // background, false means it is shown and the button offers to hide it with white
                // text on the accent background.
                boolean z = !privateKeyFragment.isKeyHidden;
                privateKeyFragment.isKeyHidden = z;
                Button button = (Button) binding.toggleButton;
                if (z) {
                    button.setText(privateKeyFragment.getString(R.string.PrivateKey_ShowPrivateKey_Button));
                    button.setTextColor(ThemeUtils.resolveThemeAttribute(privateKeyFragment.requireContext(), R.attr.TextAccent).data);
                    button.setBackgroundResource(R.drawable.bg_divider_ripple_20dp);
                } else {
                    button.setText(privateKeyFragment.getString(R.string.KeyRecover_HidePrivateKey_Button));
                    button.setTextColor(ThemeUtils.resolveThemeAttribute(privateKeyFragment.requireContext(), R.attr.CommonWhite).data);
                    button.setBackgroundResource(R.drawable.bg_btn_accent_ripple_20dp);
                }
                // Passes the just-updated flag so the key display matches the button that was
                // restyled above.
                privateKeyFragment.applyKeyVisibility(binding, privateKeyFragment.isKeyHidden);
                return;
            case 4:
                YouPayTokenViewHolder tokenViewHolder = (YouPayTokenViewHolder) obj2;
                SwapTokenItems.TokenListEntry tokenListEntry = (SwapTokenItems.TokenListEntry) obj;
                Intrinsics.checkNotNullParameter(tokenViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(tokenListEntry, "$item");
                tokenViewHolder.onTokenClick.invoke(tokenListEntry);
                return;
            case 5:
                SwapFragment swapFragment = (SwapFragment) obj2;
                TotalWalletModel totalWalletModel = (TotalWalletModel) obj;
                int i7 = SwapFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(swapFragment, "this$0");
                Intrinsics.checkNotNullParameter(totalWalletModel, "$walletDetails");
                SwapViewModel stateViewModel = swapFragment.getStateViewModel();
                // The network is read from the captured wallet model at click time, not when the
                // listener was created.
                NetworkTypeEnum networkTypeEnum = totalWalletModel.getNetwork();
                Intrinsics.checkNotNullParameter(networkTypeEnum, "network");
                // reviewSwap is started through launchJob on the view model with the network read
                // above.
                BaseViewModel.Companion.launchJob(stateViewModel, c -> SwapReviewCoroutineKt.reviewSwap(stateViewModel, networkTypeEnum, c));
                swapFragment.hideKeyboard();
                return;
            default:
                WalletGroupViewHolder2 walletGroupViewHolder2 = (WalletGroupViewHolder2) obj2;
                WalletsListUiModel.WalletGroupUiModel walletGroupUiModel = (WalletsListUiModel.WalletGroupUiModel) obj;
                int i8 = WalletGroupViewHolder2.viewType;
                Intrinsics.checkNotNullParameter(walletGroupViewHolder2, "this$0");
                Intrinsics.checkNotNullParameter(walletGroupUiModel, "$item");
                // Kotlin's first throws NoSuchElementException on an empty list, so a group with
                // no wallets fails here; otherwise the first wallet's API id stands for the whole
                // group.
                String str2 = CollectionsKt.first(walletGroupUiModel.getWallets()).getWallet().getApiId();
                walletGroupViewHolder2.onSelectClick.invoke(str2);
                return;
        }
    }
}
