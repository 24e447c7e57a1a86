package com.walletconnect

import android.view.LayoutInflater
import android.view.ViewGroup
import fenbenia.digital.R

/** The NFTs of the collection screen; a tap hands over the NFT's position. */
class CollectionNftAdapter(private val onClick: (Int) -> Any?) : ListAdapter<NftItem>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NftItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_nft_small, parent, false), { _, _ -> }) {
            onClick(differ.currentList.indexOf(it))
        }
}
