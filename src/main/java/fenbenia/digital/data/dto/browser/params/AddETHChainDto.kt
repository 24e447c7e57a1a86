/*
 * Gson model for the parameters of a request to add a chain, with every field nullable so that
 * absent JSON keys stay null. isValid checks only chainId, which must be non-empty and match the
 * hex pattern from AddressValidator.
 */
package fenbenia.digital.data.dto.browser.params

import com.walletconnect.AddressValidator
import com.google.gson.annotations.SerializedName
import java.math.BigInteger
import fenbenia.digital.data.dto.browser.results.NativeCurrencyDto

class AddETHChainDto(
    @SerializedName("chainId")
    val chainId: String? = null,
    @SerializedName("chainName")
    val chainName: String? = null,
    @SerializedName("blockExplorerUrls")
    val blockExplorerUrls: List<String>? = null,
    @SerializedName("iconUrls")
    val iconUrls: List<String>? = null,
    @SerializedName("rpcUrls")
    val rpcUrls: List<String>? = null,
    @SerializedName("nativeCurrency")
    val nativeCurrency: NativeCurrencyDto? = null
) {
    /**
     * Starts as null and nothing in this class assigns it, so it stays null until code outside
     * sets it.
     */
    var chainIdNumericFormat: BigInteger? = null

    fun isValid(): Boolean {
        return !chainId.isNullOrEmpty() && AddressValidator.hexChecker.matches(chainId)
    }
}
