package com.walletconnect

import okhttp3.Interceptor
import okhttp3.Response

/** Sends the 1inch API key with each request. */
class OneInchTokenHeaderInterceptor(private val apiKey: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $apiKey").build())
}
