package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.JsonName

/**
 * This is the only field nested under VenomAddAssetDto's params key.
 */
class VenomAddAssetParamsDto(
    @JsonName("rootContract")
    val rootContract: String
)
