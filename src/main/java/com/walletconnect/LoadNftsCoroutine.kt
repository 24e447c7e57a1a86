/*
 * Loads one contract's NFTs for a wallet on a network and appends them to the list the caller
 * supplied, which is changed in place.
 */
package com.walletconnect

import fenbenia.digital.data.dto.dashboard.DashboardNftItemDto
import fenbenia.digital.domain.NetworkTypeEnum

class LoadNftsCoroutine(private val repository: VenomNftRepository,
                        private val walletAddress: String,
                        private val contractAddress: String,
                        private val network: NetworkTypeEnum,
                        private val nfts: ArrayList<DashboardNftItemDto>) {
    suspend fun load() {
        val loaded = repository
            .loadCollection(
                walletAddress,
                contractAddress,
                network
            )
        // A null result leaves nfts untouched. Items are appended, so earlier entries stay.
        loaded?.let { nfts.addAll(loaded) }
    }
}
