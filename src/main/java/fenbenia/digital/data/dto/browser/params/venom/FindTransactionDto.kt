package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.JsonName

/**
 * inMessageHash is nullable, so a request may omit the hash.
 */
class FindTransactionDto(@JsonName("inMessageHash") val inMessageHash: String?)
