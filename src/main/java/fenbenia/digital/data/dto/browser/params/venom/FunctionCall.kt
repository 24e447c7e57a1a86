package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.JsonName

class FunctionCall(
    @JsonName("abi") val abi: String,
    @JsonName("method") val method: String,
    @JsonName("params") val params: Map<String, Any>,
) {
    /**
     * Only abi and method are checked for emptiness; params go unchecked.
     */
    fun isValid() = !abi.isNullOrEmpty() && !method.isNullOrEmpty()
}
