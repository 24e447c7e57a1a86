package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.JsonName

/**
 * type is free text; rootContract sits nested under params.
 */
class VenomAddAssetDto(
    @JsonName("account")
    val account: String,
    @JsonName("type")
    val type: String,
    @JsonName("params")
    val params: VenomAddAssetParamsDto
)
