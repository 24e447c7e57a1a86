/*
 * Request carrying one BOC string, sent under the boc key.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName

class VenomGetBockHashDto(
    @SerializedName("boc")
    val boc: String
)
