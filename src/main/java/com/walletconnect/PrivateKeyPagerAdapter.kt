/*
 * One list of (string resource id, text) pairs feeds both the pages and their tabs. Each page is a
 * full-size, selectable TextView showing the text. Each tab's title is the resource's string,
 * fetched through the fragment. Assigning pages redraws every item.
 */
package com.walletconnect

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** The pages of the private key screen, one secret each, at most offscreenLimit of them; also names their tabs. */
class PrivateKeyPagerAdapter(private val fragment: PrivateKeyFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    TabLayoutMediator.TabConfigurationStrategy {
    @JvmField var offscreenLimit = 2
    var pages: List<Pair<Int, String>> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Capped at offscreenLimit: with three pages and the default of 2, only the first two are
     * shown.
     */
    override fun getItemCount() = minOf(offscreenLimit, pages.size)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setTextIsSelectable(true)
    }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = pages[position].second
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(fragment.getString(pages[position].first))
    }
}
