/*
 * Adds auth and client headers to each outgoing request. When tokens are disabled or the path is
 * an auth path, the request is forwarded as is; otherwise it first passes through the listener's
 * refreshToken.
 */
package com.walletconnect

internal suspend fun TokenHeaderInterceptor.interceptRequest(chain: Interceptor.Chain): Response {
	var original = chain.request()

	// Request customization: add request headers
	val requestBuilder: Request.Builder = original.newBuilder()

	token?.let {
		requestBuilder.addHeader("Authorization", "Bearer $it")
	}

	requestBuilder.addHeader("X-Request-Id", UniqueIdFactory.generate())
	requestBuilder.addHeader("X-App", platform)
	requestBuilder.addHeader("X-App-Version", version)

	original = requestBuilder.build()

	if (!tokenProvider.isEnabled()) {
		return chain.proceed(original)
	}

	if (TokenHeaderInterceptor.authPaths.contains(original.url.encodedPath)) {
		return chain.proceed(original)
	}

	val response = listener.get().refreshToken(original)
	// Falls back to the header-decorated request when refreshToken returns null.
	return chain.proceed(response ?: original)
}
