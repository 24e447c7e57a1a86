package fenbenia.digital.data.dto.discovery

import com.walletconnect.u06

/**
 * Holds exactly one DiscoverDto under the discovery key.
 */
data class DiscoverDataDto(
    @u06("discovery")
    val discovery: DiscoverDto
)
