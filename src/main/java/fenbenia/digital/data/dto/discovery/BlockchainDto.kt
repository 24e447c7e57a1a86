package fenbenia.digital.data.dto.discovery

import com.walletconnect.u06

/**
 * As a data class, equality and copy cover name, icon and supported.
 */
data class BlockchainDto(
    @u06("name")
    val name: String,
    @u06("icon")
    val icon: String,
    @u06("supported")
    val supported: Boolean,
)
