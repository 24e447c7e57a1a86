package com.walletconnect

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fenbenia.digital.domain.NetworkTypeEnum

/** One page of the preview's details pager: position 0 the NFT's details, 1 its history. */
data class DetailsPage(val nft: NftItem?, val position: Int, val network: NetworkTypeEnum)

/** The details pager: the details page lists the NFT's contract, token id, standard and network. */
class DetailsPagerAdapter : RecyclerView.Adapter<DetailsPagerAdapter.Holder>() {
    private var items = listOf<DetailsPage>()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setItems(pages: List<DetailsPage>) {
        items = pages
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val page = items[position]
        holder.text.text = page.nft?.takeIf { page.position == 0 }
            ?.let { listOf(it.nftAddress, it.tokenId, it.nftContract.type, page.network.name).joinToString("\n") } ?: ""
    }
}
