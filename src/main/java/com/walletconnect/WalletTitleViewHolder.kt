package com.walletconnect

import kotlin.Unit

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import fenbenia.digital.R

/** A section title of the wallet list; its button switches the list's edit (drag) state. */
class WalletTitleViewHolder(view: View, private val onEditClick: () -> Unit) : ListAdapter.ListViewHolder(view) {
    override fun bind(item: ListItem2) {
        itemView.findViewById<TextView>(R.id.titleTV)!!.text = (item as WalletsListUiModel.TitleUiModel).title
        itemView.findViewById<ImageView>(R.id.editIV)!!.setOnClickListener { onEditClick() }
    }
}
