/*
 * Creates the search tab's row views by view type. Suggestion, history and preview rows each get
 * their own holder along with onItemClick, the callback that takes an address string. Headers get
 * a plain TextView.
 */
package com.walletconnect

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fenbenia.digital.R
import kotlin.Unit

/** The search tab's list; a tapped suggestion, history row or recently closed page opens its address. */
class SearchAdapter(private val onItemClick: (String) -> Unit) : ListAdapter<InputItem>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than 2, 4, 5 or 6 gets an empty Space with nothing to bind, so an
        // unknown type shows a blank row rather than failing.
        return when (viewType) {
            2 -> CollectionViewHolder2(inflater.inflate(R.layout.item_suggestion, parent, false), onItemClick)
            // Headers need no layout file. Binding anything but a HeaderItem to this holder fails
            // the cast.
            4 -> object : ListAdapter.ListViewHolder(TextView(parent.context)) {
                override fun bind(item: ListItem2) {
                    (itemView as TextView).text = (item as InputItem.HeaderItem).text
                }
            }
            5 -> ListItemViewHolder(inflater.inflate(R.layout.item_search_history, parent, false), onItemClick)
            6 -> HistoryViewHolder(inflater.inflate(R.layout.item_search_preview, parent, false), onItemClick)
            else -> object : RecyclerView.ViewHolder(Space(parent.context)) {}
        }
    }
}
