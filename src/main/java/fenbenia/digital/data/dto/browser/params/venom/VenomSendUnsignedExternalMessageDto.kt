package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.u06

/**
 * stateInit and local may both be null; here local has no default.
 */
class VenomSendUnsignedExternalMessageDto(
    @u06("recipient")
    val recipient: String,
    @u06("stateInit")
    val stateInit: String?,
    @u06("local")
    val local: Boolean?,
)
