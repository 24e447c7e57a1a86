/*
 * Carries a Gson-parsed auth response: each JSON key maps to a nullable property that defaults to
 * null, so a missing key yields null.
 */
package fenbenia.digital.data.dto.auth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class AuthTokenDto(
    @SerializedName("access_token")
    val token: String? = null,
    @SerializedName("auth_address")
    val authAddress: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("token_type")
    val tokenType: String? = null,
    @SerializedName("wallets")
    val wallets: List<ApiWalletDto>? = null
)
