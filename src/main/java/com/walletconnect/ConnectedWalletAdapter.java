/*
 * RecyclerView list adapter for connected-wallet sections. It inflates item_connected_wallet rows
 * and passes both dApp-disable callbacks into each row's view holder, so the callbacks fire from
 * the rows rather than from the adapter.
 */
package com.walletconnect;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import fenbenia.digital.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectedWalletAdapter extends ListAdapter<SectionItems> {
    /**
     * Callback taking one String; it is only forwarded to view holders.
     */
    public final Function1<String, Unit> onDisableDApp;
    /**
     * Callback taking a list of Strings; it is only forwarded to view holders.
     */
    public final Function1<List<String>, Unit> onDisableDApps;

    public ConnectedWalletAdapter(Function1<String, Unit> stringCallbackFunction, Function1<List<String>, Unit> listCallbackFunction) {
        super(null, null, 3);
        this.onDisableDApp = stringCallbackFunction;
        this.onDisableDApps = (Function1<List<String>, Unit>) (Function1) listCallbackFunction;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // View type Integer.MAX_VALUE goes to the base class's default holder; every other type
        // gets a ConnectedWalletViewHolder.
        if (i == Integer.MAX_VALUE) {
            return super.createDefaultViewHolder(recyclerView, i);
        }
        // attachToRoot is false because RecyclerView attaches the holder's view itself.
        return new ConnectedWalletViewHolder(android.view.LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_connected_wallet, recyclerView, false), this.onDisableDApp, this.onDisableDApps);
    }
}
