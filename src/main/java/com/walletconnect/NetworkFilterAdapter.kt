/*
 * Lists blockchains for NetworkFilterSheet in the discover blockchain cell. The view holder's
 * click callback is passed on to onClick as a BlockchainItem.
 */
package com.walletconnect

import kotlin.Unit
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fenbenia.digital.R

/** The networks of NetworkFilterSheet; a tap reports the network. */
class NetworkFilterAdapter(private val onClick: (BlockchainItem) -> Unit) : ListAdapter<BlockchainItem>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BlockchainViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_discover_blockchain, parent, false)) {
            // The holder reports its item untyped, so every item in this list has to be a
            // BlockchainItem for this cast to hold.
            onClick(it as BlockchainItem)
        }
}
