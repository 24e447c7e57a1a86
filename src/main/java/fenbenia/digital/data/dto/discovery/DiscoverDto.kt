/*
 * Holds the discovery payload: dapp categories in list order, plus blockchain details in a map
 * keyed by string.
 */
package fenbenia.digital.data.dto.discovery

import com.google.gson.annotations.SerializedName

data class DiscoverDto(
    @SerializedName("blockchains")
    val blockchains: Map<String, BlockchainDto>,
    @SerializedName("categories")
    val categories: List<CategoryDto>
)
