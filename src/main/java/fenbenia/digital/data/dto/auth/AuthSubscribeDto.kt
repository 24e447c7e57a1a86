/*
 * Groups a session id, signed nonce and ApiWalletDto list under snake_case Gson keys, with no
 * defaults.
 */
package fenbenia.digital.data.dto.auth

import com.google.gson.annotations.SerializedName

class AuthSubscribeDto(
    @SerializedName("session_id")
    val sessionId: String,
    @SerializedName("signed_nonce")
    val signedNonce: String,
    @SerializedName("wallets")
    val wallets: List<ApiWalletDto>
)
