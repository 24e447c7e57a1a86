package com.walletconnect

import kotlin.Unit
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import fenbenia.digital.R

/** The chips above the Discover list: category chips (OptionViewHolder) and the chosen network's chip. */
class CategoryFilterAdapter(private val onClick: (CategoryItem) -> Unit) : ListAdapter<CategoryItem>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) OptionViewHolder(inflater.inflate(R.layout.item_discover_option, parent, false), onClick)
        else BlockchainViewHolder(inflater.inflate(R.layout.item_discover_blockchain, parent, false)) { onClick(it as CategoryItem) }
    }
}

/** A network (a BlockchainItem, or the chip of the chosen one): icon and name, the selected one on the accent background. */
class BlockchainViewHolder(view: View, private val onClick: (ListItem2) -> Unit) : ListAdapter.ListViewHolder(view) {
    override fun bind(item: ListItem2) {
        val blockchain = if (item is CategoryItem.SelectedBlockchainChip) item.blockchain else item as BlockchainItem
        Glide.with(itemView).load(blockchain.iconUrl).into(itemView.requireViewById<ImageView>(R.id.iconIV))
        itemView.requireViewById<TextView>(R.id.nameTV).text = blockchain.name
        itemView.setBackgroundResource(if (blockchain.isSelected) R.drawable.bg_round_solid_accent_16dp else R.drawable.bg_round_border_tertiary_16dp)
        itemView.setOnClickListener { onClick(item) }
    }
}
