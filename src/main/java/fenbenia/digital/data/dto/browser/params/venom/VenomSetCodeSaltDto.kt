/*
 * Pairs a code string with a salt string, both read by Gson from JSON.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName

class VenomSetCodeSaltDto(
    @SerializedName("code")
    val code: String,
    @SerializedName("salt")
    val salt: String,
)
