package com.walletconnect

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fenbenia.digital.R
import fenbenia.digital.domain.NetworkTypeEnum

/** One page of the preview's details pager: position 0 the NFT's details, 1 its history. */
data class DetailsPage(val nft: NftItem?, val position: Int, val network: NetworkTypeEnum)

/** The details pager: the details page lists the NFT's contract, token id, standard and network; the history page its events. */
class DetailsPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items = listOf<DetailsPage>()

    /** The history page's rows, an EventViewHolder an event. */
    val events = object : ListAdapter<NftEventItemModel>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            EventViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_nft_event, parent, false))
    }

    fun setItems(pages: List<DetailsPage>) {
        items = pages
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        if (viewType == 0) TextView(parent.context)
        else RecyclerView(parent.context).apply { layoutManager = LinearLayoutManager(parent.context); adapter = events }
    ) {}.apply {
        itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val page = items[position]
        (holder.itemView as? TextView)?.text = page.nft?.takeIf { page.position == 0 }
            ?.let { listOf(it.nftAddress, it.tokenId, it.nftContract.type, page.network.name).joinToString("\n") } ?: ""
    }
}
