/*
 * Wraps the NFTs and adds them to collection id through the data source's addNftsToCollection.
 */
package com.walletconnect

import fenbenia.digital.data.dto.dashboard.CollectionSavingDto
import fenbenia.digital.data.dto.dashboard.NftsWrapperDto

private suspend fun addNfts(
    it: CollectionsDataSourceImpl,
    id: String,
    nfts: List<CollectionSavingDto>
) = it.addNftsToCollection.addNfts(id, NftsWrapperDto(nfts))
