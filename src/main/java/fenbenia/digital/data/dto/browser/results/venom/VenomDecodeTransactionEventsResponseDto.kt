package fenbenia.digital.data.dto.browser.results.venom

import com.walletconnect.u06

/**
 * events is typed Any, so this class fixes no structure for it.
 */
class VenomDecodeTransactionEventsResponseDto(
    @u06("events") val events: Any
)
