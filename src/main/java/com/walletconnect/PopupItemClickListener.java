/*
 * Handles a click inside an NFT item's popup menu by passing R.id.hideTV and the grid item's id to
 * the view holder's onMenuClickAction callback, then dismissing the popup.
 */
package com.walletconnect;

import android.view.View;
import android.widget.PopupWindow;

import fenbenia.digital.R;
import kotlin.jvm.internal.Intrinsics;

public final class PopupItemClickListener implements View.OnClickListener {
    public final NftViewHolder holder;
    public final CollectionListItem.GridItem item;
    public final PopupWindow popup;

    public PopupItemClickListener(NftViewHolder nftViewHolder, CollectionListItem.GridItem gridItem, PopupMenuWindow popupMenuWindow) {
        this.holder = nftViewHolder;
        this.item = gridItem;
        this.popup = popupMenuWindow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NftViewHolder nftViewHolder = this.holder;
        // These checks throw at click time if any captured value is null, before the callback
        // runs.
        Intrinsics.checkNotNullParameter(nftViewHolder, "this$0");
        CollectionListItem.GridItem gridItem = this.item;
        Intrinsics.checkNotNullParameter(gridItem, "$item");
        PopupWindow popupWindow = this.popup;
        Intrinsics.checkNotNullParameter(popupWindow, "$popup");
        nftViewHolder.onMenuClickAction.invoke(Integer.valueOf(R.id.hideTV), gridItem.id);
        // Dismissal comes after the callback, so if the callback throws, the popup stays open.
        popupWindow.dismiss();
    }
}
