package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.JsonName

/**
 * Carries only the hash, with no address or continuation.
 */
class GetTransactionDto(
    @JsonName("hash")
    val hash: String
)
