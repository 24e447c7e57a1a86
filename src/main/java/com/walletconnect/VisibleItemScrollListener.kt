/*
 * On every scroll callback, it reports the NFT preview's first fully visible image position to the
 * fragment's view model.
 */
package com.walletconnect

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class VisibleItemScrollListener(
    private val binding: NftPreviewBinding,
    private val positionListener: NftPreviewFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = binding.imageRV.layoutManager as LinearLayoutManager
        // When no item is fully visible, this is RecyclerView.NO_POSITION (-1), and that value is
        // passed on unchanged.
        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
        positionListener.getViewModel().selectNft(position)
    }

}
