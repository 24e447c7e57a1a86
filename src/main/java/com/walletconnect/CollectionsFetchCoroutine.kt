/*
 * Loads a wallet's NFT items from the view model's repository, replaces the view model's nfts list
 * with the mapped items and posts collection items built from them. The first completed load also
 * sends a one-time analytics event.
 */
package com.walletconnect

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

import fenbenia.digital.domain.NetworkTypeEnum

class CollectionsFetchCoroutine(
    private val viewModel: DashboardViewModel,
    private val walletAddress: String,
    private val networkType: NetworkTypeEnum,
    private val forceRefresh: Boolean
) {

    suspend fun run() {
        viewModel.myCollections.isEmpty()
        val nftDtos = viewModel.nftRepository.loadNftItems(
            walletAddress = walletAddress,
            network = networkType,
            refresh = forceRefresh
        )

        val items = nftDtos.map { dto -> WalletMappers.toNftItem(dto, false) }
        // If the coroutine was cancelled while loading, awaitCancellation throws at once, so a
        // stale result never replaces the nfts list.
        currentCoroutineContext().run { if (!isActive) awaitCancellation() }
        viewModel.nfts.clear()
        viewModel.nfts.addAll(items)

        if (!viewModel.isInitialized) {
            viewModel.sendEvent(AnalyticsEvent4.CollectionLoaded(viewModel.nfts.size))
            viewModel.isInitialized = true
        }

        val collections = viewModel.buildCollectionItems(items)
        viewModel.collections.postValue(collections to false)
    }
}
