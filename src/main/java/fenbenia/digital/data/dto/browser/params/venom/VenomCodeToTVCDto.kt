/*
 * Request carrying contract code under the code key.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName

class VenomCodeToTVCDto(
    @SerializedName("code")
    val code: String
)
