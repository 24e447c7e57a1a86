package fenbenia.digital.data.dto.dashboard.venom

import com.walletconnect.u06

class VenomNftDataDto(
        @u06("type")
        val type: String,
        @u06("id")
        val id: Int,
        @u06("name")
        val name: String,
        @u06("external_url")
        val externalUrl: String,
        @u06("description")
        val description: String,
        @u06("preview")
        val preview: VenomNFTFileDto,
        @u06("files")
        val files: List<VenomNFTFileDto>
) {
    /**
     * nftAddress and owner sit outside the constructor, start empty and must be assigned after
     * construction.
     */
    var nftAddress: String = ""
    var owner: String = ""
}
