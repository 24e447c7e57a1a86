package fenbenia.digital.data.dto.auth

import com.walletconnect.k06
import com.walletconnect.u06

/**
 * Every field defaults to null, so callers must handle any value being absent.
 */
@k06
class AuthTokenDto(
    @u06("access_token")
    val token: String? = null,
    @u06("auth_address")
    val authAddress: String? = null,
    @u06("id")
    val id: String? = null,
    @u06("token_type")
    val tokenType: String? = null,
    @u06("wallets")
    val wallets: List<ApiWalletDto>? = null
)
