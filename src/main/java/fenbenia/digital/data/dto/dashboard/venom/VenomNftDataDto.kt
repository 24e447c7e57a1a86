/*
 * Carries one NFT's metadata parsed from JSON, with its preview and files sharing the
 * VenomNFTFileDto shape.
 */
package fenbenia.digital.data.dto.dashboard.venom

import com.google.gson.annotations.SerializedName

class VenomNftDataDto(
        @SerializedName("type")
        val type: String,
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("external_url")
        val externalUrl: String,
        @SerializedName("description")
        val description: String,
        @SerializedName("preview")
        val preview: VenomNFTFileDto,
        @SerializedName("files")
        val files: List<VenomNFTFileDto>
) {
    /**
     * nftAddress and owner sit outside the constructor and have no SerializedName; both start
     * empty and, being var, can be filled in after the object is built.
     */
    var nftAddress: String = ""
    var owner: String = ""
}
