/*
 * List adapter for an import preview that builds one of three view holders by view type. It passes
 * the network-selection and network-change callbacks to network rows and the customise callback to
 * customise rows. View type Integer.MAX_VALUE goes to the base class's default holder, and any
 * other type throws IllegalArgumentException.
 */
package com.walletconnect;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fenbenia.digital.R;
import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ImportPreviewAdapter extends ListAdapter<ImportPreviewItem> {
    public final Function1<NetworkTypeEnum, Unit> onCustomiseClick;
    public final Function1<NetworkTypeEnum, Unit> onNetworkChanged;
    public final Function1<NetworkTypeEnum, Unit> onNetworkSelected;

    public ImportPreviewAdapter(final Function1<NetworkTypeEnum, Unit> onnetworkselected, final Function1<NetworkTypeEnum, Unit> toggleTokenVisibility, final Function1<NetworkTypeEnum, Unit> oncustomiseclick) {
        super(null, new ImportPreviewDiffCallback(), 1);
        this.onNetworkSelected = onnetworkselected;
        // The second constructor argument, named toggleTokenVisibility, is stored as
        // onNetworkChanged.
        this.onNetworkChanged = toggleTokenVisibility;
        this.onCustomiseClick = oncustomiseclick;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // Type 1 is the plain preview row, which gets no callbacks.
        if (i == 1) {
            return new PreviewViewHolder(InflateUtils.inflate(recyclerView, R.layout.item_import_wallet_preview, recyclerView, false, "from(parent.context).inf\u2026t_preview, parent, false)"));
        }
        if (i == 2) {
            // Network rows receive both the select and the change callbacks, in that order.
            return new NetworkViewHolder(InflateUtils.inflate(recyclerView, R.layout.item_import_wallet_preview_network, recyclerView, false, "from(parent.context).inf\u2026w_network, parent, false)"), this.onNetworkSelected, this.onNetworkChanged);
        }
        if (i == 3) {
            return new CustomiseViewHolder(InflateUtils.inflate(recyclerView, R.layout.item_import_wallet_preview_customise, recyclerView, false, "from(parent.context).inf\u2026customise, parent, false)"), this.onCustomiseClick);
        }
        // Unknown view types fail fast here rather than producing a blank row.
        if (i != Integer.MAX_VALUE) {
            throw new IllegalArgumentException();
        }
        return super.createDefaultViewHolder(recyclerView, i);
    }
}
