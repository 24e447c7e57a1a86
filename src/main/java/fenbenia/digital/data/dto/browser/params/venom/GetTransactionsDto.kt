package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.AddressValidator
import com.walletconnect.JsonName

class GetTransactionsDto(
    @JsonName("address") val address: String,
    @JsonName("continuation") val continuation: TransactionIdDto?,
    @JsonName("limit") val limit: Long?
) {
    /**
     * An empty address fails before validation; continuation and limit may be null.
     */
    fun isValid() = address.isNotEmpty() && AddressValidator.Account.validate(address)
}
