package com.walletconnect

import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

/**
 * Passes every answer on unchanged. An error answer's message (its "description", else its
 * "error", else the HTTP status) goes to [errors], which the app shows in its error banner.
 */
class ApiErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) {
            val body = runCatching { JSONObject(response.peekBody(8192).string()) }.getOrNull()
            val message = listOf("description", "error").firstNotNullOfOrNull { key -> body?.optString(key)?.takeIf { it.isNotBlank() } }
            errors.tryEmit(message ?: "${response.code} ${response.message}".trim())
        }
        return response
    }

    companion object {
        val errors = MutableSharedFlow<String>(extraBufferCapacity = 16)
    }
}
