/*
 * Lists collections as rows of title and optional NFT count, and reports taps. The list is swapped
 * as a whole through items, and every row is rebound from it.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import kotlin.Unit
import androidx.recyclerview.widget.RecyclerView
import fenbenia.digital.R

/** Rows of the user's collections (name, and NFT count when showCount); a tap hands the collection to onClick. */
class CollectionAdapter(
    private val showCount: Boolean,
    private val onClick: (WalletCollectionModel) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each assignment redraws every row through notifyDataSetChanged, with no diffing, so the
     * adapter's view of the data is only the last list set.
     */
    var items: List<WalletCollectionModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    /**
     * The holder keeps no view fields; onBindViewHolder looks its views up on each bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_collection_title, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val collection = items[position]
        holder.itemView.requireViewById<TextView>(R.id.titleTV).text = collection.displayName
        holder.itemView.requireViewById<TextView>(R.id.countTV).apply {
            // The count is still written when hidden, so toggling visibility alone would show a
            // current number.
            isVisible = showCount
            text = collection.nfts.size.toString()
        }
        // The listener captures the collection bound here, so a rebind with a new list replaces
        // it.
        holder.itemView.setOnClickListener { onClick(collection) }
    }
}
