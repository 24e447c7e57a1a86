package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.JsonName

/**
 * lt is kept as a string, so no numeric range applies.
 */
class TransactionIdDto(
    @JsonName("lt")
    val lt: String,
    @JsonName("hash")
    val hash: String
)
