package fenbenia.digital.data.dto.browser.params

import com.walletconnect.u06

/**
 * Every field is optional here. WatchAssetParamDto.isValid decides which are required.
 */
class WatchAssetOptionsDto(
    @u06("address")
    val address: String? = null,
    @u06("symbol")
    val symbol: String? = null,
    @u06("decimals")
    val decimals: Int? = null,
    @u06("image")
    val image: String? = null,
    @u06("name")
    val name: String? = null
)
