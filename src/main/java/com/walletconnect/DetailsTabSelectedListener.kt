package com.walletconnect

import com.google.android.material.tabs.TabLayout

/** Opening the History tab (1) is tracked with the selected NFT's standard, network and history size. */
class DetailsTabSelectedListener(private val fragment: NftPreviewFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val viewModel = fragment.getViewModel()
        val (nft, network) = viewModel.selectedNft.value ?: return
        if (tab.position != 1) return
        viewModel.sendEvent(AnalyticsEvent(nft.nftContract, network.apiName, viewModel.screenState.value == null, viewModel.transfers.value?.size ?: 0))
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
