/*
 * Swaps one collection in the dashboard view model's list and republishes the rebuilt items. run
 * moves to an IO context and passes the work to ChangeCollectionUpdate. Its update edits
 * viewModel.myCollections in place, rebuilds the items from viewModel.nfts and posts them paired
 * with false.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext

class ChangeCollectionJob {

    private val viewModel: DashboardViewModel
    private val collection: WalletCollectionModel
    private val collectionName: String

    constructor(viewModel: DashboardViewModel, collection: WalletCollectionModel, collectionName: String) {
        this.viewModel = viewModel
        this.collection = collection
        this.collectionName = collectionName
    }

    suspend fun run() {
        withIoContext {
            val changeCollectionSetup = ChangeCollectionUpdate(viewModel, collection, collectionName)
            changeCollectionSetup.update()
        }
    }

    class ChangeCollectionUpdate {

        private val viewModel: DashboardViewModel
        private val collection: WalletCollectionModel
        private val collectionName: String

        constructor(viewModel: DashboardViewModel, collection: WalletCollectionModel, collectionName: String) {
            this.viewModel = viewModel
            this.collection = collection
            this.collectionName = collectionName
        }

        fun update() {
            // This is the same list object, not a copy, so the assignment below edits the view
            // model's own list.
            val currentList: MutableList<WalletCollectionModel> = viewModel.myCollections
            // The match is by collectionId only, so every other field of the passed model wins. If
            // no id matches, the index is -1 and the next assignment throws.
            val collectionIndex = currentList.indexOfFirst { it.collectionId == collection.collectionId }
            currentList[collectionIndex] = collection
            val collections = viewModel.buildCollectionItems(viewModel.nfts)
            // postValue is used because update runs inside run's IO context, off the main thread.
            viewModel.collections.postValue(Pair(collections, false))
        }
    }
}
