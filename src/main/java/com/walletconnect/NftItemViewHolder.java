/*
 * Shows one NFT entry in a list: bind fills the image, source and title views, and loads the image
 * with Glide, falling back to the empty-state drawable on error. A tap passes the item to the item
 * callback; a long press goes through NftLongClickListener with the menu callback.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fenbenia.digital.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class NftItemViewHolder extends ListAdapter.ListViewHolder {
    public static final int ITEM_TYPE = 0;
    public final Function2<Integer, NftItem, Unit> onMenuClick;
    public final Function1<NftItem, Unit> onItemClick;

    public NftItemViewHolder(View view,
                             Function2<? super Integer, ? super NftItem, Unit> onMenuClickAction,
                             Function1<? super NftItem, Unit> onItemClickAction) {
        super(view);
        Intrinsics.checkNotNullParameter(onMenuClickAction, "onMenuClickAction");
        Intrinsics.checkNotNullParameter(onItemClickAction, "onItemClickAction");
        // Unchecked casts narrow the wildcard function types so the stored callbacks can be
        // invoked with exact argument types.
        this.onMenuClick = (Function2<Integer, NftItem, Unit>) onMenuClickAction;
        this.onItemClick = (Function1<NftItem, Unit>) onItemClickAction;
    }

    @Override
    public void bind(ListItem2 listItem2) {
        // Assumes the item is an NftItem; any other ListItem2 throws ClassCastException.
        NftItem item = (NftItem) listItem2;
        ImageView imageView = itemView.findViewById(R.id.imageIV);
        TextView sourceTV = itemView.findViewById(R.id.sourceTV);
        TextView titleTV = itemView.findViewById(R.id.titleTV);
        // Clipping to the outline makes the image follow the shape of the view's outline, such as
        // rounded background corners.
        imageView.setClipToOutline(true);
        com.bumptech.glide.Glide
                .with(itemView.getContext())
                .load(item.image)
                .error(R.drawable.empty_nft_state)
                .into(imageView);
        sourceTV.setText(item.source);
        titleTV.setText(item.name);
        // Listeners are set again on every bind because recycled holders show different items;
        // each lambda captures the item bound this time.
        itemView.setOnClickListener(v -> onItemClick.invoke(item));
        itemView.setOnLongClickListener(new NftLongClickListener(onMenuClick, item));
    }
}
