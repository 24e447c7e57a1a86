package com.walletconnect

import androidx.lifecycle.Observer

/** Shows the loaded NFTs in the image pager and selects the one the preview was opened for. */
class NftStateObserver(private val binding: NftPreviewBinding, private val fragment: NftPreviewFragment) : Observer<List<NftItem>> {
    override fun onChanged(value: List<NftItem>) {
        (binding.imageRV.adapter as ImageAdapter).setItems(value, fragment.imageLoader)
        val index = value.indexOfFirst { it.tokenId == fragment.getViewModel().tokenId }.coerceAtLeast(0)
        binding.imageRV.scrollToPosition(index)
        fragment.getViewModel().selectNft(index)
    }
}
