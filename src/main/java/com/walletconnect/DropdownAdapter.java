/*
 * Lists SwapOption entries in a dropdown, inflating item_option_dropdown rows that report taps
 * through onItemClick.
 */
package com.walletconnect;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import fenbenia.digital.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DropdownAdapter extends ListAdapter<SwapOption> {
    public final Function1<SwapOption, Unit> onItemClick;

    public DropdownAdapter(Function1<SwapOption, Unit> actionHandler) {
        super(null, null, 3);
        this.onItemClick = actionHandler;
    }

    @Override
    public final int getItemCount() {
        // Counts the items in the differ's current list.
        return differ.getCurrentList().size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The Integer.MAX_VALUE view type gets the superclass's default holder instead of a
        // dropdown row.
        if (i == Integer.MAX_VALUE) {
            return super.createDefaultViewHolder(viewGroup, i);
        }
        // Inflated with attachToRoot false so the RecyclerView attaches the row itself.
        return new ClickableItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_option_dropdown, viewGroup, false), this.onItemClick);
    }
}
