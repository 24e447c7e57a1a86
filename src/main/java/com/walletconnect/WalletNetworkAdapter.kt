package com.walletconnect

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fenbenia.digital.R
import kotlin.Unit

/** The network rows of the create-wallet screens: icon and name; a tap reports the row's position. */
class WalletNetworkAdapter(private val onNetworkClick: (Int) -> Unit) : ListAdapter<NetworkItem>() {

    fun setItems(items: List<NetworkItem>) = submitList(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : ListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_network, parent, false)) {
            override fun bind(item: ListItem2) {
                item as NetworkItem
                itemView.requireViewById<TextView>(R.id.textTV).text = item.name
                itemView.requireViewById<ImageView>(R.id.imageIV).setImageResource(item.iconResId)
                itemView.isActivated = item.selected
                itemView.setOnClickListener { onNetworkClick(bindingAdapterPosition) }
            }
        }
}
