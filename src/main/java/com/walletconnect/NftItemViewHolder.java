package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fenbenia.digital.R;
import kotlin.jvm.internal.Intrinsics;

public final class NftItemViewHolder extends ItemAdapter.ListViewHolder {
    public static final int ITEM_TYPE = 0;
    public final Callback2<Integer, NftItemModel, NoValue> onMenuClick;
    public final Callback1<NftItemModel, NoValue> onItemClick;

    public NftItemViewHolder(View view,
                             Callback2<? super Integer, ? super NftItemModel, NoValue> onMenuClickAction,
                             Callback1<? super NftItemModel, NoValue> onItemClickAction) {
        super(view);
        Intrinsics.checkNotNullParameter(onMenuClickAction, "onMenuClickAction");
        Intrinsics.checkNotNullParameter(onItemClickAction, "onItemClickAction");
        this.onMenuClick = (Callback2<Integer, NftItemModel, NoValue>) onMenuClickAction;
        this.onItemClick = (Callback1<NftItemModel, NoValue>) onItemClickAction;
    }

    @Override
    public void bind(ListItem2 listItem2) {
        // Assumes the item is an NftItemModel; any other ListItem2 throws ClassCastException.
        NftItemModel item = (NftItemModel) listItem2;
        ImageView imageView = itemView.findViewById(R.id.imageIV);
        TextView sourceTV = itemView.findViewById(R.id.sourceTV);
        TextView titleTV = itemView.findViewById(R.id.titleTV);
        // Clips the image to the view's outline so it follows the view's shape.
        imageView.setClipToOutline(true);
        // Shows empty_nft_state when loading the image fails.
        com.bumptech.glide.Glide
                .with(itemView.getContext())
                .load(item.imageUrl)
                .error(R.drawable.empty_nft_state)
                .into(imageView);
        sourceTV.setText(item.source);
        titleTV.setText(item.title);
        // Listeners are set again on every bind so a recycled holder acts on its current item, not
        // an earlier one.
        NftItemClickAction onClick = new NftItemClickAction(this, item);
        itemView.setOnClickListener(new ActionClickListener(onClick));
        itemView.setOnLongClickListener(new NftItemLongClickListener(this, item));
    }
}
