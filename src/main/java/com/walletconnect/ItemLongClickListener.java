/*
 * Handles a long press on a collection title row by opening the collection menu with that row's id
 * and title.
 */
package com.walletconnect;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final CollectionViewHolder host;
    public final CollectionListItem.TitleItem item;

    public ItemLongClickListener(CollectionViewHolder host, CollectionListItem.TitleItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View v) {
        host.showCollectionMenu.invoke(item.collectionId, item.title);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
