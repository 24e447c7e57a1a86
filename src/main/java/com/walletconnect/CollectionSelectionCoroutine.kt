package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext

/** Saves the collapsed state toggleCollectionSelection gave the collection at index. */
class CollectionSelectionCoroutine(
    private val viewModel: DashboardViewModel,
    private val collectionId: String,
    private val index: Int
) {
    suspend fun invoke() = withIoContext {
        viewModel.dashboardRepository.updateCollectionFlag(collectionId, viewModel.myCollections[index].isHidden)
    }
}
