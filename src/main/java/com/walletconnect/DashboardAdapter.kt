/*
 * Picks a holder for each gallery row by view type, compared against CollectionAppearanceEnum
 * values. Collection titles get the collection and "more" callbacks, NFT grid cells and collection
 * rows get the NFT tap and select callbacks, and the not-supported notice is a fixed layout.
 */
package com.walletconnect

import kotlin.Unit
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fenbenia.digital.R
import fenbenia.digital.data.dto.dashboard.CollectionAppearanceEnum

/** The NFT gallery: collection titles, NFT cells, horizontal collection rows, or the not-supported notice. */
class DashboardAdapter(
    private val onClick: (Int, NftItem) -> Unit,
    private val onSelectClick: (NftItem) -> Unit,
    private val onCollectionClick: (String) -> Unit,
    private val onMoreClick: (String, String) -> Unit,
    private val onMoreAvailableClick: (String) -> Unit,
) : ListAdapter<CollectionListItem>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            CollectionAppearanceEnum.TITLE_TYPE.value -> CollectionViewHolder(
                onCollectionClick, onMoreClick, onMoreAvailableClick, inflater.inflate(R.layout.item_collection_title, parent, false)
            )
            CollectionAppearanceEnum.GRID_TYPE.value -> NftViewHolder(inflater.inflate(R.layout.item_nft, parent, false), onClick, onSelectClick)
            // An anonymous holder over the inflated layout; nothing here fills it.
            CollectionAppearanceEnum.NFT_NOT_SUPPORTED_TYPE.value ->
                object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_nft_not_supported, parent, false)) {}
            else -> NftMenuViewHolder(inflater.inflate(R.layout.item_nft_collection_row, parent, false), onClick, onSelectClick)
        }
    }
}
