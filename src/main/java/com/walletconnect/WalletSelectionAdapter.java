/*
 * A list adapter that shows wallets for selection and hands each row's view holder the selection
 * callback and the adapter's wallet. onCreateViewHolder accepts only two view types and rejects
 * all others.
 */
package com.walletconnect;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fenbenia.digital.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WalletSelectionAdapter extends ListAdapter<TotalWalletModel> {

    public final TotalWalletModel wallet;
    public final Function1<TotalWalletModel, Unit> onWalletSelected;

    public WalletSelectionAdapter(TotalWalletModel totalWalletModel, Function1<? super TotalWalletModel, Unit> listener) {
        super(null, null, 3);
        this.wallet = totalWalletModel;
        this.onWalletSelected = (Function1<TotalWalletModel, Unit>) listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // View type 321 inflates item_wallet_selection without attaching it, because RecyclerView
        // attaches rows itself.
        if (i == 321) {
            return new WalletViewHolder3(InflateUtils.INSTANCE.inflate(recyclerView, R.layout.item_wallet_selection, recyclerView, false, "from(parent.context).inf\u2026selection, parent, false)"), this.onWalletSelected, this.wallet);
        } else if (i != Integer.MAX_VALUE) {
            throw new IllegalArgumentException("WalletSelectionAdapter");
        } else {
            // Integer.MAX_VALUE falls back to the base adapter's default holder.
            RecyclerView.ViewHolder holder = super.createDefaultViewHolder(recyclerView, i);
            return holder;
        }
    }
}
