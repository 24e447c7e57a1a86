package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.AddressValidator
import com.walletconnect.JsonName

class GetAccountsByCodeHashDto(
    @JsonName("codeHash") val codeHash: String,
    @JsonName("continuation") val continuation: String?,
    @JsonName("limit") val limit: Long?
) {
    /**
     * An empty codeHash fails before validation; continuation and limit may be null.
     */
    fun isValid() = codeHash.isNotEmpty() && AddressValidator.CodeHash.validate(codeHash)
}
