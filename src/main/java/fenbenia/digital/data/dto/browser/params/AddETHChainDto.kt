package fenbenia.digital.data.dto.browser.params

import com.walletconnect.AddressValidator
import com.walletconnect.u06
import java.math.BigInteger
import fenbenia.digital.data.dto.browser.results.NativeCurrencyDto

class AddETHChainDto(
    @u06("chainId")
    val chainId: String? = null,
    @u06("chainName")
    val chainName: String? = null,
    @u06("blockExplorerUrls")
    val blockExplorerUrls: List<String>? = null,
    @u06("iconUrls")
    val iconUrls: List<String>? = null,
    @u06("rpcUrls")
    val rpcUrls: List<String>? = null,
    @u06("nativeCurrency")
    val nativeCurrency: NativeCurrencyDto? = null
) {
    /**
     * Not filled by the constructor or isValid. It stays null until something assigns it.
     */
    var chainIdNumericFormat: BigInteger? = null

    fun isValid(): Boolean {
        // Only chainId is checked. chainName, the URL lists and nativeCurrency may all be null and
        // still pass.
        return !chainId.isNullOrEmpty() && AddressValidator.hexChecker.matches(chainId)
    }
}
