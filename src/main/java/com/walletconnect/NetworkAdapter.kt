/*
 * Shows network rows in a RecyclerView and diffs each submitted list by apiName, so only rows that
 * changed are rebound. A bound row shows the network's icon and name, plus a blue check when it is
 * selected. A click hands the row's item and its current adapter position to onClick, and the
 * owning screen acts on that.
 */
package com.walletconnect

import kotlin.Unit
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fenbenia.digital.R
import fenbenia.digital.databinding.NetworkItemBinding

/** Network rows with a check on the selected ones; a click reports the row's network and position. */
class NetworkAdapter(private val onClick: (NetworkItem, Int) -> Unit) :
    ListAdapter<NetworkItem, NetworkAdapter.Holder>(SameNetwork) {

    class Holder(val views: NetworkItemBinding) : RecyclerView.ViewHolder(views.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(NetworkItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.views.imageIV.setImageResource(item.iconResId)
        holder.views.textTV.text = item.name
        /**
         * Resource id 0 clears the image, so a row rebound after being deselected loses its check.
         */
        holder.views.checkboxIV.setImageResource(if (item.selected) R.drawable.ic_ok_blue else 0)
        /**
         * The item is the one captured at bind time, but the position is read at click time, so it
         * stays right after rows above it move.
         */
        holder.views.root.setOnClickListener { onClick(item, holder.bindingAdapterPosition) }
    }

    private object SameNetwork : DiffUtil.ItemCallback<NetworkItem>() {
        /**
         * Two rows are the same network when their apiName matches. A change to any other field,
         * such as selected or isLast, then counts as a content change through data class equality,
         * and the row is rebound.
         */
        override fun areItemsTheSame(oldItem: NetworkItem, newItem: NetworkItem) = oldItem.apiName == newItem.apiName
        override fun areContentsTheSame(oldItem: NetworkItem, newItem: NetworkItem) = oldItem == newItem
    }
}
