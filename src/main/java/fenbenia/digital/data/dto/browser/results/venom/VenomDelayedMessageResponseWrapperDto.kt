/*
 * Gson reads the delayed message result nested under the JSON key message.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class VenomDelayedMessageResponseWrapperDto(
    @field:SerializedName("message") val message: VenomDelayedMessageResponseDto,
)
