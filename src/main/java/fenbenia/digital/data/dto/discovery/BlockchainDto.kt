/*
 * Describes one blockchain by its display name, an icon string and whether it is supported.
 */
package fenbenia.digital.data.dto.discovery

import com.google.gson.annotations.SerializedName

data class BlockchainDto(
    @SerializedName("name")
    val name: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("supported")
    val supported: Boolean,
)
