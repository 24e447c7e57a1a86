package fenbenia.digital.data.dto.browser.results.venom

import com.walletconnect.u06

/**
 * Carries only the data string, with no algorithm, key or nonce fields.
 */
class VenomDecryptDataResponseDto(@u06("data") val data: String)
