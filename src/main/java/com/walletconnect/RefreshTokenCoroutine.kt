package com.walletconnect

import kotlinx.coroutines.CoroutineScope
import okhttp3.Interceptor

class RefreshTokenCoroutine(
    private val chain: Interceptor.Chain,
    private val refresher: RefreshTokenInterceptor
) : suspend (CoroutineScope) -> okhttp3.Response {
    override suspend fun invoke(scope: CoroutineScope): okhttp3.Response {
        val request = chain.request()
        var response = chain.proceed(request)
        // The count includes this response plus every prior one in its chain. One prior response
        // gives 2.
        var responseCount = 1
        var priorResponse = response.priorResponse

        // count the responses already chained behind this one
        while (priorResponse != null) {
            responseCount++
            priorResponse = priorResponse.priorResponse
        }

        // A refresh is tried only while the chain is shorter than maxRetries. A 401 at the limit
        // is returned as it is.
        if (responseCount < refresher.maxRetries) {
            if (response.code == 401) {
                val refreshTokenRequest = refresher.refreshToken(request)
                // A null refresh request leaves the original 401 as the result. Otherwise the 401
                // response is closed before a new request goes out on the same chain.
                if (refreshTokenRequest != null) {
                    response.close()
                    response = chain.proceed(refreshTokenRequest)
                }
            }
        } else {
            CrashLogger.w("Cant refresh token", null)
        }

        return response
    }
}
