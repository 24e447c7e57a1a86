package com.walletconnect

import kotlin.Unit
import android.view.LayoutInflater
import android.view.ViewGroup
import fenbenia.digital.R
import fenbenia.digital.data.dto.dashboard.CollectionAppearanceEnum

/** The NFTs of a collection shown as one horizontal row. */
class NftAdapter(private val onMenuClick: (Int, NftItem) -> Unit, private val onItemClick: (NftItem) -> Unit) : ListAdapter<NftItem>() {
    private var onSelect: ((Int) -> Any?)? = null

    /** The NFTs to pick for a collection: a tap hands the row's position to onSelect (SelectItemListener). */
    constructor(onSelect: (Int) -> Any?) : this({ _, _ -> }, {}) {
        this.onSelect = onSelect
    }

    /** A featured collection's NFTs (BIG_HORIZONTAL_TYPE, the view type each carries) get the big cell, the rest the small one. */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NftItemViewHolder(LayoutInflater.from(parent.context).inflate(
            if (viewType == CollectionAppearanceEnum.BIG_HORIZONTAL_TYPE.value) R.layout.item_nft_big else R.layout.item_nft_small, parent, false), onMenuClick,
            onSelect?.let { select -> { nft: NftItem -> select(differ.currentList.indexOf(nft)); Unit } } ?: onItemClick)
}
