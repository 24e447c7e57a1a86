package com.walletconnect

import android.content.Context
import android.view.View
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.Unit

/** The header row of the wallet details list: a tap opens "add token". */
class HeaderViewHolder(view: View, private val onAddTokenClick: () -> Unit) : ListAdapter.ListViewHolder(view) {
    override fun bind(item: ListItem2) {
        itemView.setOnClickListener { onAddTokenClick() }
    }
}

/** A month heading of the transaction list, from its first transaction's timestamp. */
class TransactionDateViewHolder(view: View) : ListAdapter.ListViewHolder(view) {
    override fun bind(item: ListItem2) {
        item as WalletDetailsItem.TransactionDateItem
        item.timestamp.parseDate()?.let {
            itemView.findViewById<TextView>(fenbenia.digital.R.id.dateTV)?.text = SimpleDateFormat("MMMM yyyy", Locale.US).format(it)
        }
    }
}

/** The fill behind a token's first letter when it has no logo. */
fun Context.resolveBackground() = resolveThemeAttribute(fenbenia.digital.R.attr.BgAccent).data
