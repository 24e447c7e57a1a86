/*
 * Request carrying a BOC string under the boc key.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName

class VenomExtractPublicKeyDto(
    @SerializedName("boc")
    val boc: String
)
