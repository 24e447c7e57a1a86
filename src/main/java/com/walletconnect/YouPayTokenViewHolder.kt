package com.walletconnect

import android.view.View
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import fenbenia.digital.databinding.ItemSwapYouPayTokenBinding
import kotlin.Unit

/** A wallet token row of the swap token picker; a tap hands the row to onTokenClick. */
class YouPayTokenViewHolder(view: View, @JvmField val onTokenClick: (SwapTokenItems.TokenListEntry) -> Unit) :
    ListAdapter.ListViewHolder(view) {

    override fun bind(item: ListItem2) {
        val entry = item as SwapTokenItems.TokenListEntry
        val binding = ItemSwapYouPayTokenBinding.bind(itemView)
        binding.nameTV.text = entry.token.name
        binding.symbolTV.text = entry.token.symbol
        if (entry.token.logo.isNotEmpty()) Glide.with(itemView.context).load(entry.token.logo).into(binding.iconIV)
        else {
            Glide.with(itemView.context).clear(binding.iconIV)
            binding.iconIV.setImageDrawable(null)
        }
        binding.selectedIV.isVisible = entry.isSelected
        binding.rootLayout.setOnClickListener { onTokenClick(entry) }
    }
}

/** The title row over the wallet's tokens. */
class WalletTokenHeaderViewHolder(view: View) : ListAdapter.ListViewHolder(view) {
    override fun bind(item: ListItem2) = Unit
}

/** The row naming the network whose token list follows. */
class ListsHeaderViewHolder(view: View) : ListAdapter.ListViewHolder(view) {
    override fun bind(item: ListItem2) {
        (itemView as android.widget.TextView).text = (item as SwapTokenItems.NetworkItem).networkName
    }
}

/** The empty row closing the list. */
class SpacerViewHolder(view: View) : ListAdapter.ListViewHolder(view) {
    override fun bind(item: ListItem2) = Unit
}
