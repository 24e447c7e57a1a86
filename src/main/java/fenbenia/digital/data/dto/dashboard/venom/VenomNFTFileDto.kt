package fenbenia.digital.data.dto.dashboard.venom

import com.walletconnect.u06

/**
 * Both fields default to empty strings when the constructor omits them.
 */
class VenomNFTFileDto(
        @u06("source")
        val source: String = "",
        @u06("mimetype")
        val mimetype: String = ""
)
