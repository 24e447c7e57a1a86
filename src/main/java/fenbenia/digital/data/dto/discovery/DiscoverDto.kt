package fenbenia.digital.data.dto.discovery

import com.walletconnect.u06

/**
 * blockchains is a map, so each string key appears at most once.
 */
data class DiscoverDto(
    @u06("blockchains")
    val blockchains: Map<String, BlockchainDto>,
    @u06("categories")
    val categories: List<CategoryDto>
)
