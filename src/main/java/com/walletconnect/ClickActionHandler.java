/*
 * Dispatches view clicks to one of five behaviours chosen by kind, using three captured objects
 * whose types depend on that kind. Kinds 0 to 2 run a menu action and then dismiss the popup that
 * showed it. Kind 3 and the default branch toggle a wallet group between expanded and collapsed
 * and animate its chevron. Each branch casts first, second and third to the types its behaviour
 * needs, so the constructor arguments must match the kind.
 */
package com.walletconnect;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import fenbenia.digital.R;
import fenbenia.digital.databinding.ItemWalletGroupBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ClickActionHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, 2 and 3 have their own cases, and every other value
     * takes the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ClickActionHandler(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        // The chevron's target rotation in degrees: it stays 270 when the group ends up expanded
        // and is set to 90 when it collapses.
        int i = 270;
        switch (this.kind) {
            case 0:
                CollectionDetailsFragment collectionDetailsFragment = (CollectionDetailsFragment) this.first;
                ToolbarHolder2 toolbarHolder = (ToolbarHolder2) this.second;
                PopupWindow popupWindow = (PopupWindow) this.third;
                // Each captured value is checked for null before use, so a missing value fails
                // here before any action runs.
                Intrinsics.checkNotNullParameter(collectionDetailsFragment, "this$0");
                Intrinsics.checkNotNullParameter(toolbarHolder, "$binding");
                Intrinsics.checkNotNullParameter(popupWindow, "$this_run");
                collectionDetailsFragment.enableRenameMode(toolbarHolder);
                // The popup is dismissed only after rename mode is enabled, so the menu closes
                // once the action has run.
                popupWindow.dismiss();
                return;
            case 1:
                NftViewHolder nftViewHolder = (NftViewHolder) this.first;
                CollectionListItem.GridItem gridItem = (CollectionListItem.GridItem) this.second;
                PopupWindow popupWindow2 = (PopupWindow) this.third;
                int nftType = NftViewHolder.TYPE_NFT;
                Intrinsics.checkNotNullParameter(nftViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(gridItem, "$item");
                Intrinsics.checkNotNullParameter(popupWindow2, "$popup");
                // Reports the addTV menu id together with the grid item's wrapped item to the
                // holder's callback, then closes the popup.
                nftViewHolder.onMenuClickAction.invoke(Integer.valueOf(R.id.addTV), gridItem.item);
                popupWindow2.dismiss();
                return;
            case 2:
                TransactionViewHolder transactionViewHolder = (TransactionViewHolder) this.first;
                WalletDetailsItem.TransactionItem transactionItem = (WalletDetailsItem.TransactionItem) this.second;
                PopupWindow popupWindow3 = (PopupWindow) this.third;
                int defaultValue = TransactionViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(transactionViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(transactionItem, "$item");
                Intrinsics.checkNotNullParameter(popupWindow3, "$popup");
                // Reports the copyTransactionHashTV menu id with the whole transaction item,
                // unlike case 1, which passes only an inner field.
                transactionViewHolder.onMenuClick.invoke(Integer.valueOf(R.id.copyTransactionHashTV), transactionItem);
                popupWindow3.dismiss();
                return;
            case 3:
                WalletsListUiModel.WalletGroupUiModel walletGroupUiModel = (WalletsListUiModel.WalletGroupUiModel) this.first;
                WalletGroupViewHolder walletGroupViewHolder = (WalletGroupViewHolder) this.second;
                GroupItemBinding groupBinding = (GroupItemBinding) this.third;
                int viewType = WalletGroupViewHolder.viewType;
                Intrinsics.checkNotNullParameter(walletGroupUiModel, "$item");
                Intrinsics.checkNotNullParameter(walletGroupViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(groupBinding, "$this_run");
                Boolean bool = walletGroupUiModel.isVisible();
                // A null visibility counts as false, so the first tap on a group with no state
                // sets it to true and expands it.
                walletGroupUiModel.setVisible(Boolean.valueOf(!(bool != null ? bool.booleanValue() : false)));
                // Expansion is read back from the stored value instead of being computed locally,
                // so layout and arrow always follow what the model now holds.
                boolean expanded = Intrinsics.areEqual(walletGroupUiModel.isVisible(), Boolean.TRUE);
                LinearLayout linearLayout = groupBinding.walletsVG;
                // Any running animation on the layout and the arrow is cleared first, so a fast
                // second tap does not leave an earlier expand or collapse half-finished.
                linearLayout.clearAnimation();
                View arrowView = groupBinding.chevronIV;
                arrowView.clearAnimation();
                if (expanded) {
                    ThemeUtils.expandLayout(linearLayout);
                } else {
                    i = 90;
                    ThemeUtils.collapseLayout(linearLayout);
                }
                // Worked case: an expanded group rotates the arrow to 270 degrees and a collapsed
                // one to 90, each over 200 ms.
                arrowView.animate().setDuration(200L).rotation((float) i);
                return;
            default:
                // Same toggle as kind 3, but it works with WalletGroupViewHolder2 and
                // ItemWalletGroupBinding, and it is reached by any kind not matched above.
                WalletsListUiModel.WalletGroupUiModel walletGroupUiModel2 = (WalletsListUiModel.WalletGroupUiModel) this.first;
                WalletGroupViewHolder2 walletGroupViewHolder2 = (WalletGroupViewHolder2) this.second;
                ItemWalletGroupBinding viewBindings = (ItemWalletGroupBinding) this.third;
                int viewType2 = WalletGroupViewHolder2.viewType;
                Intrinsics.checkNotNullParameter(walletGroupUiModel2, "$item");
                Intrinsics.checkNotNullParameter(walletGroupViewHolder2, "this$0");
                Intrinsics.checkNotNullParameter(viewBindings, "$this_run");
                Boolean bool2 = walletGroupUiModel2.isVisible();
                walletGroupUiModel2.setVisible(Boolean.valueOf(!(bool2 != null ? bool2.booleanValue() : false)));
                boolean expanded2 = Intrinsics.areEqual(walletGroupUiModel2.isVisible(), Boolean.TRUE);
                LinearLayout linearLayout2 = viewBindings.walletsVG;
                linearLayout2.clearAnimation();
                ImageView imageView2 = viewBindings.chevronIV;
                imageView2.clearAnimation();
                if (expanded2) {
                    ThemeUtils.expandLayout(linearLayout2);
                } else {
                    i = 90;
                    ThemeUtils.collapseLayout(linearLayout2);
                }
                ViewPropertyAnimator animator = imageView2.animate().setDuration(200L);
                animator.rotation((float) i);
                return;
        }
    }
}
