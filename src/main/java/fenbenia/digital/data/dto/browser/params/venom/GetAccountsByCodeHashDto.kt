/*
 * Requests accounts by code hash, paged by an optional continuation and limit.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.AddressValidator
import com.google.gson.annotations.SerializedName

class GetAccountsByCodeHashDto(
    @SerializedName("codeHash") val codeHash: String,
    @SerializedName("continuation") val continuation: String?,
    @SerializedName("limit") val limit: Long?
) {
    /**
     * The empty check runs first and short-circuits, so AddressValidator.CodeHash sees only
     * non-empty hashes.
     */
    fun isValid() = codeHash.isNotEmpty() && AddressValidator.CodeHash.validate(codeHash)
}
