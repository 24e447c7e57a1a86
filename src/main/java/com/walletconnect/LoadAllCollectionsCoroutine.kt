/*
 * Runs CollectionsFetchCoroutine with the same wallet, network and refresh flag inside
 * withIoContext, so the repository load and list updates happen in that context rather than the
 * caller's.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import fenbenia.digital.domain.NetworkTypeEnum

class LoadAllCollectionsCoroutine(
    private val viewModel: DashboardViewModel,
    private val walletAddress: String,
    private val networkType: NetworkTypeEnum,
    private val forceRefresh: Boolean
) {

    suspend fun run() = withIoContext {
        CollectionsFetchCoroutine(
            viewModel = viewModel,
            walletAddress = walletAddress,
            networkType = networkType,
            forceRefresh = forceRefresh
        ).run()
    }
}
