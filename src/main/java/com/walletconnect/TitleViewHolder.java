/*
 * List view holder that shows a title item's string resource in the view with id titleTV, found by
 * searching the item view's tree. The item must be a TitleItem, and if the text view is missing
 * bind throws NullPointerException naming the resource.
 */
package com.walletconnect;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import fenbenia.digital.R;

public final class TitleViewHolder extends ListAdapter.ListViewHolder {
    public TitleViewHolder(View view) {
        super(view);
    }

    @Override
    public final void bind(ListItem2 item) {
        TitleItem item2 = (TitleItem) item;
        View view = this.itemView;
        TextView nameTV = (TextView) CryptoHelpers.findViewInTree(view, R.id.titleTV);
        if (nameTV != null) {
            FrameLayout root = (FrameLayout) view;
            nameTV.setText(view.getContext().getString(item2.titleResId));
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.titleTV)));
        }
    }
}
