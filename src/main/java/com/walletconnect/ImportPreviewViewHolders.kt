package com.walletconnect

import android.view.View
import kotlin.Unit
import android.widget.TextView
import fenbenia.digital.R
import fenbenia.digital.domain.NetworkTypeEnum

/** A found wallet: its title and its balance. */
class PreviewViewHolder(view: View) : ListAdapter.ListViewHolder(view) {
    override fun bind(item: ListItem2) {
        item as ImportPreviewItem.WalletRow
        itemView.findViewById<TextView>(R.id.titleTV)!!.text = item.title
        itemView.findViewById<TextView>(R.id.amountTV)!!.text = item.amount.toPlainString()
    }
}

/** A network header: a tap expands or collapses a network with wallets, and opens the network's wallets when it has none. */
class NetworkViewHolder(
    view: View,
    private val onNetworkSelected: (NetworkTypeEnum) -> Unit,
    private val onNetworkChanged: (NetworkTypeEnum) -> Unit,
) : ListAdapter.ListViewHolder(view) {
    override fun bind(item: ListItem2) {
        item as ImportPreviewItem.NetworkHeader
        itemView.findViewById<TextView>(R.id.networkTV)!!.text = item.network.networkName
        itemView.findViewById<TextView>(R.id.countTV)!!.text = item.walletsCount.toString()
        itemView.setOnClickListener {
            if (item.walletsCount > 0) onNetworkChanged(item.network) else onNetworkSelected(item.network)
        }
    }
}

/** The row after an expanded network's wallets: a tap opens that network's wallets to customise. */
class CustomiseViewHolder(view: View, private val onCustomiseClick: (NetworkTypeEnum) -> Unit) : ListAdapter.ListViewHolder(view) {
    override fun bind(item: ListItem2) {
        item as ImportPreviewItem.NetworkFooter
        itemView.setOnClickListener { onCustomiseClick(item.network) }
    }
}
