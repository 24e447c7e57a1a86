/*
 * events is typed Any, so its JSON shape is not checked.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class VenomDecodeTransactionEventsResponseDto(
    @SerializedName("events") val events: Any
)
