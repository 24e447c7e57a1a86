/*
 * A contract method call made of ABI text, a method name and an argument map.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName

class FunctionCall(
    @SerializedName("abi") val abi: String,
    @SerializedName("method") val method: String,
    @SerializedName("params") val params: Map<String, Any>,
) {
    /**
     * Valid when abi and method are non-null and non-empty; params are not checked.
     */
    fun isValid() = !abi.isNullOrEmpty() && !method.isNullOrEmpty()
}
