/*
 * View holder for a token-list header row showing a count. bind casts the item to a count item,
 * checks that the arrow, count and icon views exist, and formats the count into the
 * YouPay_Text_CoingeckoX string. A missing view raises NullPointerException naming its resource.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fenbenia.digital.R;

public final class CoingeckoTokenHeaderViewHolder extends ListAdapter.ListViewHolder {
    public CoingeckoTokenHeaderViewHolder(View view) {
        super(view);
    }

    @Override
    public final void bind(ListItem2 listItem2) {
        // The cast throws ClassCastException if any other item type is bound to this holder.
        SwapTokenItems.CountItem countItem = (SwapTokenItems.CountItem) listItem2;
        View itemView = this.itemView;
        // i tracks the ID being checked, so the exception can name whichever view is missing.
        int i = R.id.arrowIV;
        if (((ImageView) ViewBindings.findChildViewById(itemView, R.id.arrowIV)) != null) {
            i = R.id.countTV;
            TextView textView = (TextView) ViewBindings.findChildViewById(itemView, R.id.countTV);
            if (textView != null) {
                i = R.id.iconIV;
                if (((ImageView) ViewBindings.findChildViewById(itemView, R.id.iconIV)) != null) {
                    // This cast throws ClassCastException if the row's root is not a
                    // ConstraintLayout.
                    ConstraintLayout layout = (ConstraintLayout) itemView;
                    textView.setText(itemView.getContext().getString(R.string.YouPay_Text_CoingeckoX, Integer.valueOf(countItem.count)));
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
    }
}
