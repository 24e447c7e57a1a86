/*
 * Holds the browser tab's views, looked up once from the layout's root view. bind finds each of
 * the fourteen views with requireViewById, which throws if no view has the id. So a layout that
 * lacks one of them fails when it is bound, not later when the view is used.
 */
package com.walletconnect

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import fenbenia.digital.R

/** Binding of fragment_search, the browser tab. */
class SearchBinding(
    @JvmField val header: View,
    @JvmField val bgIV: ImageView,
    @JvmField val urlTV: TextView,
    @JvmField val moreIV: ImageView,
    @JvmField val homeIV: ImageView,
    @JvmField val cancelTV: TextView,
    @JvmField val gasTV: TextView,
    @JvmField val clearTV: TextView,
    @JvmField val progressPB: ProgressBar,
    @JvmField val swipeDownPB: ProgressBar,
    @JvmField val refreshVG: SwipeRefreshLayout,
    @JvmField val webViewVG: FrameLayout,
    @JvmField val searchRV: RecyclerView,
    @JvmField val searchEditText: EditText
) {
    /**
     * Arguments are passed by position in constructor order. The ids of two fields differ from
     * their names: searchRV is bound to R.id.searchPrimaryRV, and searchEditText to R.id.searchET.
     */
    companion object {
        /**
         * Lets Java callers write SearchBinding.bind(view) without going through Companion.
         */
        @JvmStatic
        fun bind(view: View) = SearchBinding(
            view.requireViewById<View>(R.id.header), view.requireViewById<ImageView>(R.id.bgIV), view.requireViewById<TextView>(R.id.urlTV),
            view.requireViewById<ImageView>(R.id.moreIV), view.requireViewById<ImageView>(R.id.homeIV), view.requireViewById<TextView>(R.id.cancelTV),
            view.requireViewById<TextView>(R.id.gasTV), view.requireViewById<TextView>(R.id.clearTV), view.requireViewById<ProgressBar>(R.id.progressPB),
            view.requireViewById<ProgressBar>(R.id.swipeDownPB), view.requireViewById<SwipeRefreshLayout>(R.id.refreshVG), view.requireViewById<FrameLayout>(R.id.webViewVG),
            view.requireViewById<RecyclerView>(R.id.searchPrimaryRV), view.requireViewById<EditText>(R.id.searchET)
        )
    }
}
