/*
 * Requests an account's transactions, paged from an optional transaction id with an optional
 * limit.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.AddressValidator
import com.google.gson.annotations.SerializedName

class GetTransactionsDto(
    @SerializedName("address") val address: String,
    @SerializedName("continuation") val continuation: TransactionIdDto?,
    @SerializedName("limit") val limit: Long?
) {
    /**
     * Requires a non-empty address that AddressValidator.Account accepts; continuation and limit
     * are not checked.
     */
    fun isValid() = address.isNotEmpty() && AddressValidator.Account.validate(address)
}
