package com.walletconnect

import kotlin.Unit
import android.view.LayoutInflater
import android.view.ViewGroup
import fenbenia.digital.R

/** The NFTs of a collection shown as one horizontal row. */
class NftAdapter(private val onMenuClick: (Int, NftItem) -> Unit, private val onItemClick: (NftItem) -> Unit) : ListAdapter<NftItem>() {
    private var onSelect: ((Int) -> Any?)? = null

    /** The NFTs to pick for a collection: a tap hands the row's position to onSelect (SelectItemListener). */
    constructor(onSelect: (Int) -> Any?) : this({ _, _ -> }, {}) {
        this.onSelect = onSelect
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NftItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_nft_small, parent, false), onMenuClick,
            onSelect?.let { select -> { nft: NftItem -> select(differ.currentList.indexOf(nft)); Unit } } ?: onItemClick)
}
