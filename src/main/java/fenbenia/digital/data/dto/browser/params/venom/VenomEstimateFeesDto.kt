package fenbenia.digital.data.dto.browser.params.venom

import com.walletconnect.JsonName

/**
 * amount is a string; stateInit and payload may be null.
 */
class VenomEstimateFeesDto(
    @JsonName("sender")
    val sender: String,
    @JsonName("recipient")
    val recipient: String,
    @JsonName("amount")
    val amount: String,
    @JsonName("stateInit")
    val stateInit: String?,
    @JsonName("payload")
    val payload: FunctionCall?
)
