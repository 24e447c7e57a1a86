/*
 * RecyclerView adapter that shows each NFT trait as one plain text line of the form "type: value".
 */
package com.walletconnect

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fenbenia.digital.data.dto.opensea.TraitDto

/** The NFT's traits, one row each: its type and value. */
class TraitsAdapter : RecyclerView.Adapter<TraitsAdapter.Holder>() {
    private var items = listOf<TraitDto>()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * Replaces the whole list and redraws every row, with no diffing.
     */
    fun setItems(traits: List<TraitDto>) {
        items = traits
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Each row is a bare TextView built in code, with no layout file or layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = "${items[position].type}: ${items[position].value}"
    }
}
