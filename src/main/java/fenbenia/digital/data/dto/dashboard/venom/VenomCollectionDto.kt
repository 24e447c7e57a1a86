/*
 * Describes one NFT collection read from JSON, with Gson keys set by SerializedName and its
 * preview and media files sharing the VenomNFTFileDto shape.
 */
package fenbenia.digital.data.dto.dashboard.venom

import com.google.gson.annotations.SerializedName

/**
 * Every field is a non-null type, and each JSON key matches its property name except external_url.
 */
class VenomCollectionDto(
        @SerializedName("address")
        val address: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("description")
        val description: String,
        @SerializedName("external_url")
        val externalUrl: String,
        @SerializedName("preview")
        val preview: VenomNFTFileDto,
        @SerializedName("files")
        val files: List<VenomNFTFileDto>
)
