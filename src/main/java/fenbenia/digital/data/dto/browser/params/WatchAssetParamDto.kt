/*
 * Wraps the options of a watch-asset request and checks that they are complete.
 */
package fenbenia.digital.data.dto.browser.params

import com.walletconnect.AddressValidator
import com.google.gson.annotations.SerializedName

class WatchAssetParamDto(
    @SerializedName("options")
    val options: WatchAssetOptionsDto?,
) {
    /**
     * The address must match the address pattern, the symbol must be 1 to 11 characters inclusive,
     * and decimals must be present. A null options fails because each clause falls back to an
     * empty string or null, and a 12-character symbol is rejected.
     */
    fun isValid(): Boolean = (options?.address ?: "").let { address ->
        address.isNotEmpty() && AddressValidator.addressChecker.matches(address)
    } && (options?.symbol ?: "").let { symbol ->
        symbol.isNotEmpty() && IntRange(1, 11).contains(symbol.length)
    } && (options?.decimals != null)
}
