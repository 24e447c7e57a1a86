/*
 * View holder for a collection row. Binding finds the nested list view, gives it a new NFT adapter
 * built from the two stored click callbacks, and submits the item's NFTs.
 */
package com.walletconnect;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import fenbenia.digital.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class NftMenuViewHolder extends ListAdapter.ListViewHolder {

  public final Function2<Integer, NftItem, Unit> onMenuClick;

  public final Function1<NftItem, Unit> onItemClick;

  /**
   * The casts drop the wildcards, which holds because the callbacks are only given Integer and
   * NftItem values.
   */
  @SuppressWarnings("unchecked")
  public NftMenuViewHolder(final View itemView,
      final Function2<? super Integer, ? super NftItem, Unit> onMenuClickAction,
      final Function1<? super NftItem, Unit> onItemClickAction) {
    super(itemView);

    Intrinsics.checkNotNullParameter(onMenuClickAction, "onMenuClickAction");
    Intrinsics.checkNotNullParameter(onItemClickAction, "onItemClickAction");

    this.onMenuClick = (Function2<Integer, NftItem, Unit>) onMenuClickAction;
    this.onItemClick = (Function1<NftItem, Unit>) onItemClickAction;
  }

  @Override
  public final void bind(final ListItem2 listItem) {
    // Fails with ClassCastException if this holder is bound to any other item type.
    var item = (CollectionListItem.MyCollectionItem) listItem;
    // Looked up on every bind. A missing view fails at once with the resource name, rather than
    // failing later on a null.
    var nftsRV = (RecyclerView) ViewBindings.findChildViewById(itemView, R.id.nftsRV);
    if (nftsRV == null) {
      String resourceName = itemView.getResources().getResourceName(R.id.nftsRV);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The item root is expected to be a FrameLayout.
    var root = (FrameLayout) itemView;
    // A new adapter on every bind, so a recycled row never keeps the previous item's adapter or
    // list.
    ListAdapter<NftItem> adapter = new NftAdapter(onMenuClick, onItemClick);

    nftsRV.setAdapter(adapter);
    adapter.submitList(item.items);
  }
}
