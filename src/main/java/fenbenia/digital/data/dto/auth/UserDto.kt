package fenbenia.digital.data.dto.auth

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a response missing any key still decodes, to null or an empty
 * list. The backend's Retrofit reads it with Gson, which takes the keys from SerializedName.
 */
@Serializable
class UserDto(
    @SerialName("auth_address")
    @SerializedName("auth_address")
    val authAddress: String? = null,
    @SerialName("id")
    @SerializedName("id")
    val id: String? = null,
    @SerialName("wallets")
    @SerializedName("wallets")
    val wallets: List<ApiWalletDto> = emptyList()
)
