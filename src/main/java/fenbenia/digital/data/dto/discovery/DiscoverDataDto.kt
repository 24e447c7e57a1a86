/*
 * Top-level JSON object whose discovery key holds the DiscoverDto payload.
 */
package fenbenia.digital.data.dto.discovery

import com.google.gson.annotations.SerializedName

data class DiscoverDataDto(
    @SerializedName("discovery")
    val discovery: DiscoverDto
)
