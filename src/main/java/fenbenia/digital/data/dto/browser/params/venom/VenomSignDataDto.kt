/*
 * Holds a public key and a data string, both read by Gson from JSON.
 */
package fenbenia.digital.data.dto.browser.params.venom

import com.google.gson.annotations.SerializedName

class VenomSignDataDto(
    @SerializedName("publicKey")
    val publicKey: String,
    @SerializedName("data")
    val data: String,
)
