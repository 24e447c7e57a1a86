package fenbenia.digital.data.dto.dashboard

import com.walletconnect.u06

/**
 * The list itself cannot be null but may be empty.
 */
class NftsWrapperDto(
    @u06("nfts")
    val nfts: List<CollectionSavingDto>
)
