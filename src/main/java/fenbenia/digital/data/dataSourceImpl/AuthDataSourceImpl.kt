package fenbenia.digital.data.dataSourceImpl

import androidx.annotation.Keep
import com.walletconnect.AuthApi
import com.walletconnect.AuthRepository2
import com.walletconnect.AuthStateProvider
import com.walletconnect.BaseRetrofitApiDataSource
import com.walletconnect.ParamsBuilder
import com.walletconnect.Result3
import fenbenia.digital.data.dto.auth.AuthSubscribeDto
import fenbenia.digital.data.dto.auth.AuthTokenDto
import fenbenia.digital.data.dto.auth.NonceDto

@Keep
class AuthDataSourceImpl(
    private val api: AuthApi,
    networkDataSource: AuthStateProvider,
) : BaseRetrofitApiDataSource(networkDataSource), AuthRepository2 {

    override suspend fun signIn(address: String): Result3<NonceDto> {
        return apiCall {
            api.b(ParamsBuilder().apply {
                v("auth_address", address)
            })
        }
    }

    /**
     * Callers pass the nonce after signing it: the value goes out under "signed_nonce" together
     * with the session id, and the reply carries the auth token.
     */
    override suspend fun signInSubscribeNonce(sessionId: String, nonce: String): Result3<AuthTokenDto> {
        return apiCall {
            api.d(ParamsBuilder().apply {
                v("session_id", sessionId)
                v("signed_nonce", nonce)
            })
        }
    }

    override suspend fun signUp(address: String): Result3<NonceDto> {
        return apiCall {
            api.e(ParamsBuilder().apply {
                v("auth_address", address)
            })
        }
    }

    /**
     * Unlike sign-in, the sign-up answer is sent as a whole dto, not as built params.
     */
    override suspend fun signUpSubscribeNonce(dto: AuthSubscribeDto): Result3<AuthTokenDto> {
        return apiCall { api.a(dto) }
    }

    override suspend fun removeAccount(): Result3<Unit> {
        return apiCall { api.c() }
    }
}
