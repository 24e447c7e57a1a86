package fenbenia.digital.data.dto.dashboard.venom

import com.walletconnect.u06

/**
 * Every field is non-null here, while VenomInternalCollectionDto makes each one nullable.
 */
class VenomCollectionDto(
        @u06("address")
        val address: String,
        @u06("title")
        val title: String,
        @u06("description")
        val description: String,
        @u06("external_url")
        val externalUrl: String,
        @u06("preview")
        val preview: VenomNFTFileDto,
        @u06("files")
        val files: List<VenomNFTFileDto>
)
