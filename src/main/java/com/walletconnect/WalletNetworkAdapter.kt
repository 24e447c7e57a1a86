/*
 * Binds ChoiceItem rows into the item_network layout. Every row gets its text, but only
 * NetworkItem rows get an icon, an activated state and a click handler.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fenbenia.digital.R
import kotlin.Unit

/** The network rows of the create-wallet screens: icon and name (a plain row its text); a tap reports the row's position. */
class WalletNetworkAdapter(private val onNetworkClick: (Int) -> Unit) : ListAdapter<ChoiceItem>() {

    fun setItems(items: List<ChoiceItem>) = submitList(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : ListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_network, parent, false)) {
            override fun bind(item: ListItem2) {
                val text = (item as ChoiceItem).text
                // An Int is read as a string resource id; any other value is shown through
                // toString.
                itemView.requireViewById<TextView>(R.id.textTV).text = if (text is Int) itemView.context.getString(text) else text.toString()
                if (item !is NetworkItem) return
                itemView.requireViewById<ImageView>(R.id.imageIV).setImageResource(item.iconResId)
                // Mirrors selected in the view's activated state, which the layout can style.
                itemView.isActivated = item.selected
                // The position is read when the tap happens, not when the row is bound, so it
                // follows later moves; it can be RecyclerView.NO_POSITION while the row is being
                // removed.
                itemView.setOnClickListener { onNetworkClick(bindingAdapterPosition) }
            }
        }
}
