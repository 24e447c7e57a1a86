/*
 * Gson fills this result from the JSON keys hash, account and expireAt, reading expireAt as a
 * Long.
 */
package fenbenia.digital.data.dto.browser.results.venom

import com.google.gson.annotations.SerializedName

class VenomDelayedMessageResponseDto(
    @field:SerializedName("hash") val hash: String,
    @field:SerializedName("account") val account: String,
    @field:SerializedName("expireAt") val expireAt: Long,
)
