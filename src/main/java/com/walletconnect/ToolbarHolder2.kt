/*
 * Holds the collection details screen's toolbar, title field, count label and NFT list, each
 * looked up once from the root view.
 */
package com.walletconnect

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fenbenia.digital.R
import fenbenia.digital.resources.FenbeniaToolbar

/** The collection details screen's views. */
class ToolbarHolder2(val root: View, val toolbar: FenbeniaToolbar, val titleEdit: EditText, val countText: TextView, val recycler: RecyclerView) {
    companion object {
        /**
         * requireViewById throws if an id is absent, so the layout must contain all four views.
         */
        fun bind(view: View) = ToolbarHolder2(view, view.requireViewById(R.id.toolbar), view.requireViewById(R.id.titleET),
            view.requireViewById(R.id.countTV), view.requireViewById(R.id.nftsRV))
    }
}
