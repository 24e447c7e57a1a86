package com.walletconnect

import fenbenia.digital.data.dto.dashboard.CollectionSavingDto
import fenbenia.digital.data.dto.dashboard.NftDto

/** The wallet's NFT collections kept on the backend. */
interface ConnectUseCase {
    suspend fun addNftsToCollection(nftsList: List<CollectionSavingDto>, collectionId: String): Result<List<NftDto>?>
}
