package fenbenia.digital.data.dto.browser.results

import com.walletconnect.u06

/**
 * Every field defaults to null, so any subset of name, symbol and decimals can be given.
 */
class NativeCurrencyDto(
    @u06("name") val name: String? = null,
    @u06("symbol") val symbol: String? = null,
    @u06("decimals") val decimals: Int? = null
)
