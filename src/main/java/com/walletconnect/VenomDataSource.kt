package com.walletconnect

import fenbenia.digital.data.dto.dashboard.venom.VenomCollectionDto

interface VenomDataSource {
    suspend fun sendRequest(data: ByteArray, url: String): ByteArray
    suspend fun fetchCollections(url: String): List<VenomCollectionDto>

    /** The time the Venom library's clock starts from. */
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
