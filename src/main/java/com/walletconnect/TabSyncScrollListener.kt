/*
 * Keeps a tab row and the view model's page index in step with the first fully visible list item
 * as the list scrolls.
 */
package com.walletconnect

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TabSyncScrollListener(
    private val tabLayoutBinding: TabLayoutBinding,
    private val owner: CreateCollectionFragment,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Reads the binding's own list, not the recyclerView argument.
        val layoutManager = tabLayoutBinding.recyclerView.layoutManager as LinearLayoutManager
        val view = layoutManager.findViewByPosition(layoutManager.findFirstCompletelyVisibleItemPosition())
        // -1 means no item is fully visible; getTabAt(-1) returns null, so no tab is selected.
        val firstVisibleView = if (view == null) -1 else layoutManager.getPosition(view)

        tabLayoutBinding.tabLayout.getTabAt(firstVisibleView)?.select()
        syncTabsScroll(firstVisibleView)
    }

    private fun syncTabsScroll(firstVisibleIndex: Int) {
        val viewModel = owner.stateViewModel
        // Negative indices are skipped, and pageIndex is written only when it changes.
        if (firstVisibleIndex >= 0 && viewModel.pageIndex != firstVisibleIndex) {
            viewModel.pageIndex = firstVisibleIndex
        }
    }
}
