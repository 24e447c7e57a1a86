package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.u06

/**
 * Identifies the target only by address; an empty string is not rejected here.
 */
class VenomUnsubscribeDto(
    @u06("address")
    val address: String,
)
