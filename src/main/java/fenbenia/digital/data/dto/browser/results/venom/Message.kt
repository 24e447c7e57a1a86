/*
 * Message record with a hash, optional source and destination, value as a string, bounce and
 * bounced flags, and an optional body with its hash.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class Message(
    @SerializedName("hash") val hash: String,
    @SerializedName("src") val src: String?,
    @SerializedName("dst") val dst: String?,
    @SerializedName("value") val value: String,
    @SerializedName("bounce") val bounce: Boolean,
    @SerializedName("bounced") val bounced: Boolean,
    @SerializedName("body") val body: String?,
    @SerializedName("bodyHash") val bodyHash: String?
)
