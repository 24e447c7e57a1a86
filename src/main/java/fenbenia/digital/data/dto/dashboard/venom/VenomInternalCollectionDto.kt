/*
 * Holds a collection's metadata parsed from JSON, including its naming, links to its site and
 * social accounts, and its media files.
 */
package fenbenia.digital.data.dto.dashboard.venom

import com.google.gson.annotations.SerializedName

/**
 * Unlike VenomCollectionDto, every field here is nullable, so any key may be absent or null and
 * readers must check each value before use.
 */
class VenomInternalCollectionDto (
        @SerializedName("name")
        val name: String?,
        @SerializedName("symbol")
        val symbol: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("external_url")
        val externalUrl: String?,
        @SerializedName("url")
        val url: String?,
        @SerializedName("telegram")
        val telegram: String?,
        @SerializedName("twitter")
        val twitter: String?,
        @SerializedName("facebook")
        val facebook: String?,
        @SerializedName("preview")
        val preview: VenomNFTFileDto?,
        @SerializedName("files")
        val files: List<VenomNFTFileDto>?
)
