package com.walletconnect

import kotlin.Unit
import android.view.LayoutInflater
import android.view.ViewGroup
import fenbenia.digital.R

/** The NFTs of a collection shown as one horizontal row. */
class NftAdapter(private val onMenuClick: (Int, NftItem) -> Unit, private val onItemClick: (NftItem) -> Unit) : ListAdapter<NftItem>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NftItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_nft_small, parent, false), onMenuClick, onItemClick)
}
