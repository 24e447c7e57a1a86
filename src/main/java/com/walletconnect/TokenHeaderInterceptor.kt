/*
 * Adds a bearer token and fixed platform and version headers to each request, and tells a listener
 * about unauthorized responses. The token is read from storage on every request, and the calling
 * thread blocks until storage answers.
 */
package com.walletconnect

import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class TokenHeaderInterceptor(
    val tokenProvider: LocalStorage,
    val listener: Provider2<RefreshTokenInterceptor>
) : Interceptor {

    /**
     * Loaded in the background by init, and read again from storage for each request, so a session
     * stored after this client was made is sent.
     */
    var token: String? = null
    val platform: String = "android.fenbenia"
    val version: String = "1.0.10"

    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    init {
        // Loads the stored token once in the background
        scope.launch {
            token = tokenProvider.getToken()
        }
    }

    /**
     * runBlocking lets OkHttp's synchronous interceptor call await the suspending storage read.
     */
    override fun intercept(chain: Interceptor.Chain): Response = runBlocking {
        chain.interceptWithToken()
    }

    private suspend fun Interceptor.Chain.interceptWithToken(): Response {
        val url: String = request().url.toString()
        token = tokenProvider.getToken()

        val builder = request().newBuilder()
        // With a null token the request goes out with no authorization header.
        token?.let { builder.header(FenbeNiaAuthHeaders.TOKEN, "Bearer $it") }
        val newRequest = builder
            .header(FenbeNiaAuthHeaders.PLATFORM, platform)
            .header(FenbeNiaAuthHeaders.VERSION, version)
            .build()
        val response = proceed(newRequest)

        // The listener is told only about a 401 that had no token and whose URL ends in none of
        // authPaths, so a failed sign-in or sign-up does not trigger it.
        if (
            response.code == HttpURLConnection.HTTP_UNAUTHORIZED && token.isNullOrEmpty() &&
            authPaths.none { key -> url.endsWith(key) }
        ) {
            // If the provider gives null, no notice is sent.
            listener.get()?.onResponseUnauthorized()
        }

        return response
    }

    companion object {
        internal val authPaths = listOf(
            "/wallet/v0/accounts/signin/native",
            "/wallet/v0/accounts/signup",
        )
    }

}
