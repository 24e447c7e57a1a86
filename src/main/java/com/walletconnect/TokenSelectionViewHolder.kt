package com.walletconnect

import kotlin.Unit
import android.view.View
import androidx.core.view.isInvisible
import com.bumptech.glide.Glide
import fenbenia.digital.databinding.ItemTokenSelectionBinding

/** A token row of the send screen's token picker: name, balance, its value in dollars, and a mark on the current token. */
class TokenSelectionViewHolder(view: View, private val onItemClick: (CurrencyModel) -> Unit) : ListAdapter.ListViewHolder(view) {
    override fun bind(item: ListItem2) {
        val row = item as CurrencyModel
        ItemTokenSelectionBinding.bind(itemView).run {
            titleTV.text = row.title
            amountTV.text = "${row.valueToken} ${row.valueName}"
            usdTV.text = row.valueUsd
            if (row.logo.isNotEmpty()) Glide.with(itemView).load(row.logo).into(logoIV) else logoIV.setImageResource(row.icon)
            selectedIV.isInvisible = !row.isSelected
        }
        itemView.setOnClickListener { onItemClick(row) }
    }
}
