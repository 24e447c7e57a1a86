package fenbenia.digital.data.dto.dashboard

import com.walletconnect.u06

/**
 * Identifies one NFT by contract address plus token id; neither may be null.
 */
class CollectionSavingDto(
    @u06("address")
    val address: String,
    @u06("token_id")
    val tokenId: String
)
