/*
 * Wraps auth service calls so each one returns a Result, with every call going through apiCall
 * inherited from the base data source, which is given the state provider. Sign-in and sign-up both
 * run in two steps: first a nonce is requested for an address, then a session id and signed nonce,
 * or a subscribe DTO, are exchanged for a token.
 */
package fenbenia.digital.data.dataSourceImpl

import androidx.annotation.Keep
import com.walletconnect.AuthRepository2
import com.walletconnect.AuthService
import com.walletconnect.AuthStateProvider
import com.walletconnect.BaseRetrofitApiDataSource
import fenbenia.digital.data.dto.auth.AuthSubscribeDto
import fenbenia.digital.data.dto.auth.AuthTokenDto
import fenbenia.digital.data.dto.auth.NonceDto

@Keep
class AuthDataSourceImpl(
    private val api: AuthService,
    networkDataSource: AuthStateProvider,
) : BaseRetrofitApiDataSource(networkDataSource), AuthRepository2 {

    override suspend fun signIn(address: String): Result<NonceDto> {
        return apiCall {
            // The request body is a map keyed "auth_address", holding only the address.
            api.signInNonce(HashMap<String, String?>().apply {
                put("auth_address", address)
            })
        }
    }

    override suspend fun signInSubscribeNonce(sessionId: String, nonce: String): Result<AuthTokenDto> {
        return apiCall {
            // The caller's nonce argument is sent as "signed_nonce", next to "session_id", in one
            // map.
            api.signIn(HashMap<String, String?>().apply {
                put("session_id", sessionId)
                put("signed_nonce", nonce)
            })
        }
    }

    override suspend fun signUp(address: String): Result<NonceDto> {
        return apiCall {
            api.signUpNonce(HashMap<String, String?>().apply {
                put("auth_address", address)
            })
        }
    }

    override suspend fun signUpSubscribeNonce(dto: AuthSubscribeDto): Result<AuthTokenDto> {
        return apiCall { api.signUp(dto) }
    }

    override suspend fun removeAccount(): Result<Unit> {
        // Delegates to the service's current() call, and the Result carries no data.
        return apiCall { api.current() }
    }
}
