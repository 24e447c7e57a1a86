/*
 * View holder for one NFT grid cell. bind takes the NftItem from a GridItem, loads its image with
 * Glide into a clipped preview, and fills the title and source. A long click goes to the menu
 * callback and a plain click to the item callback.
 */
package com.walletconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import fenbenia.digital.R;
import fenbenia.digital.databinding.ItemNftBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class NftViewHolder extends ListAdapter.ListViewHolder {

    public static final int TYPE_NFT = 0;

    public final Function2<Integer, NftItem, Unit> onMenuClickAction;
    public final Function1<NftItem, Unit> onItemClickAction;

    public NftViewHolder(
        View itemView,
        Function2<? super Integer, ? super NftItem, Unit> onMenuClickAction,
        Function1<? super NftItem, Unit> onItemClickAction
    ) {
        super(itemView);
        Intrinsics.checkNotNullParameter(onMenuClickAction, "onMenuClickAction");
        Intrinsics.checkNotNullParameter(onItemClickAction, "onItemClickAction");
        // The casts narrow the wildcard function types so they can be invoked with exact argument
        // types.
        this.onMenuClickAction = (Function2<Integer, NftItem, Unit>) onMenuClickAction;
        this.onItemClickAction = (Function1<NftItem, Unit>) onItemClickAction;
    }

    @Override
    public final void bind(ListItem2 listItem2) {
        // Assumes the item is a GridItem; any other ListItem2 throws ClassCastException.
        CollectionListItem.GridItem gridItem = (CollectionListItem.GridItem) listItem2;
        final View itemView = this.itemView;
        // The binding is recreated from itemView on every bind rather than kept in a field.
        final ItemNftBinding binding = ItemNftBinding.bind(itemView);
        ImageView previewImage = (ImageView) binding.image;
        // Clipping cuts the image to the view's outline.
        previewImage.setClipToOutline(true);
        RequestManager requestManager = com.bumptech.glide.Glide.with(itemView.getContext());
        NftItem value = gridItem.item;
        ((RequestBuilder)
            requestManager.load(
                value.image
            )
            .error(R.drawable.empty_nft_state))
            .into(previewImage);
        ((TextView) binding.titleText).setText(value.name);
        ((TextView) binding.subtitleText).setText(value.source);
        ConstraintLayout root = (ConstraintLayout) binding.rootLayout;
        // Both listeners are replaced on each bind and capture this cell's item, so a recycled
        // holder acts on the newly bound NFT.
        root.setOnLongClickListener(new NftLongClickListener(onMenuClickAction, value));
        root.setOnClickListener(v -> onItemClickAction.invoke(value));
    }
}
