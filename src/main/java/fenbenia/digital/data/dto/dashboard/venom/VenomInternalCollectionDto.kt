package fenbenia.digital.data.dto.dashboard.venom

import com.walletconnect.u06

/**
 * Every field is nullable, so callers must handle a missing preview or files list, which
 * VenomCollectionDto requires.
 */
class VenomInternalCollectionDto (
        @u06("name")
        val name: String?,
        @u06("symbol")
        val symbol: String?,
        @u06("description")
        val description: String?,
        @u06("external_url")
        val externalUrl: String?,
        @u06("url")
        val url: String?,
        @u06("telegram")
        val telegram: String?,
        @u06("twitter")
        val twitter: String?,
        @u06("facebook")
        val facebook: String?,
        @u06("preview")
        val preview: VenomNFTFileDto?,
        @u06("files")
        val files: List<VenomNFTFileDto>?
)
