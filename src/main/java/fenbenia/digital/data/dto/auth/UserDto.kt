package fenbenia.digital.data.dto.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a response missing any key still decodes, to null or an empty
 * list.
 */
@Serializable
class UserDto(
    @SerialName("auth_address")
    val authAddress: String? = null,
    @SerialName("id")
    val id: String? = null,
    @SerialName("wallets")
    val wallets: List<ApiWalletDto> = emptyList()
)
