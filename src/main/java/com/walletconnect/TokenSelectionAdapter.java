/*
 * Lists currency models, inflating a token-selection row for each and passing the click callback
 * on to every row's holder.
 */
package com.walletconnect;

import androidx.recyclerview.widget.RecyclerView;

import fenbenia.digital.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TokenSelectionAdapter extends ListAdapter<CurrencyModel> {
    public final Function1<CurrencyModel, Unit> onItemClick;

    public TokenSelectionAdapter(Function1<CurrencyModel, Unit> actionHandler) {
        super(null, null, 3);
        this.onItemClick = actionHandler;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The view type Integer.MAX_VALUE falls back to the base class's default holder; every
        // other type inflates the row layout without attaching it to parent.
        return i != Integer.MAX_VALUE ? new TokenSelectionViewHolder(InflateUtils.INSTANCE.inflate(parent, R.layout.item_token_selection, parent, false, "from(parent.context).inf…selection, parent, false)"), this.onItemClick) : super.createDefaultViewHolder(parent, i);
    }
}
