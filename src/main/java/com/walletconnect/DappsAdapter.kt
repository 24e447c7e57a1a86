/*
 * Turns Discover items into rows: type 2 becomes a dapp row that reports taps to clickListener,
 * and any other type becomes a category header. A header shows the category name and, when the
 * category asks for it, an action that hands the category to scrollListener.
 */
package com.walletconnect

import kotlin.Unit
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import fenbenia.digital.R

/** The Discover list: category headers (type 1), whose action picks the category, and dapps (type 2, DappViewHolder). */
class DappsAdapter(
    private val clickListener: (DiscoverItem.DappItem) -> Unit,
    private val scrollListener: (DiscoverItem.CategoryItem) -> Unit,
) : ListAdapter<DiscoverItem>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 2) DappViewHolder(inflater.inflate(R.layout.item_discover_dapp, parent, false), clickListener)
        else HeaderViewHolder(inflater.inflate(R.layout.item_discover_category, parent, false))
    }

    /**
     * Inner, so bind can reach the adapter's scrollListener.
     */
    inner class HeaderViewHolder(view: View) : ListAdapter.ListViewHolder(view) {
        override fun bind(item: ListItem2) {
            val category = item as DiscoverItem.CategoryItem
            itemView.requireViewById<TextView>(R.id.nameTV).text = category.categoryName
            itemView.requireViewById<TextView>(R.id.actionTV).apply {
                // The click listener is set even while the action is hidden; a hidden view
                // receives no taps.
                isVisible = category.showAction
                setOnClickListener { scrollListener(category) }
            }
        }
    }
}
