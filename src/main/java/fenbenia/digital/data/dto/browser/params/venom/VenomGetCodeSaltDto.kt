/*
 * Wraps one code string, which Gson reads from the JSON field named code.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName

class VenomGetCodeSaltDto(
    @SerializedName("code")
    val code: String,
)
