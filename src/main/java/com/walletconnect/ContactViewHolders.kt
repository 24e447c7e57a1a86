package com.walletconnect

import android.view.View
import android.widget.TextView
import fenbenia.digital.R

/** A section title of the recipient list ("My wallets", "Address book"). */
class ContactTitleViewHolder(view: View) : ListAdapter.ListViewHolder(view) {
    override fun bind(item: ListItem2) {
        itemView.findViewById<TextView>(R.id.titleTV)!!.text = (item as ContactModel).title
    }
}

/** A wallet or contact row of the recipient list; a tap chooses it. */
class ContactItemViewHolder(view: View, private val onClick: (ContactModel) -> kotlin.Unit) : ListAdapter.ListViewHolder(view) {
    override fun bind(item: ListItem2) {
        val contact = item as ContactModel
        itemView.findViewById<TextView>(R.id.titleTV)!!.text = contact.title
        itemView.findViewById<TextView>(R.id.subtitleTV)!!.text = contact.address
        itemView.isSelected = contact.isSelected
        itemView.setOnClickListener { onClick(contact) }
    }
}
