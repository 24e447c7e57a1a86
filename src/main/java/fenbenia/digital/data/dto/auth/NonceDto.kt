/*
 * Holds a nonce string together with its session_id from JSON.
 */
package fenbenia.digital.data.dto.auth

import com.google.gson.annotations.SerializedName

class NonceDto(
    @SerializedName("nonce")
    val nonce: String,
    @SerializedName("session_id")
    val sessionId: String
)
