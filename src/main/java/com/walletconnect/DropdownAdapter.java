package com.walletconnect;

import androidx.recyclerview.widget.RecyclerView;

import fenbenia.digital.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DropdownAdapter extends ListAdapter<SwapOption> {
    public final Function1<SwapOption, Unit> onItemClick;

    public DropdownAdapter(ActionHandler actionHandler) {
        // onItemClick is assigned after the base constructor has finished.
        super(null, null, 3);
        this.onItemClick = actionHandler;
    }

    @Override
    public final int getItemCount() {
        return differ.currentList.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView viewGroup, int i) {
        // View type Integer.MAX_VALUE is reserved for the loading row, which the base class
        // builds; every other type gets a dropdown item.
        if (i == Integer.MAX_VALUE) {
            return super.createDefaultViewHolder(viewGroup, i);
        }
        return new ClickableItemViewHolder(StringUtils.inflate(viewGroup, R.layout.item_option_dropdown, viewGroup, false, "from(parent.context).inf…_dropdown, parent, false)"), this.onItemClick, 1);
    }
}
