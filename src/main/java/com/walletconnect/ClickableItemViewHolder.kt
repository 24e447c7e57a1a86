package com.walletconnect

import kotlin.Unit
import android.view.View
import fenbenia.digital.databinding.ItemOptionDropdownBinding

/** A swap option row: shows the option's value and hands the option to onItemClick when tapped. */
class ClickableItemViewHolder(view: View, private val onItemClick: (SwapOption) -> Unit) : ListAdapter.ListViewHolder(view) {
    override fun bind(item: ListItem2) {
        val option = item as SwapOption
        ItemOptionDropdownBinding.bind(itemView).nameTV.text = option.name
        itemView.setOnClickListener { onItemClick(option) }
    }
}
