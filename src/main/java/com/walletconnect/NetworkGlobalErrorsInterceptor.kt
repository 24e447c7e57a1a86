package com.walletconnect

/**
 * Told of answers that concern the whole session rather than one request.
 */
interface NetworkGlobalErrorsInterceptor {
    fun onResponseUnauthorized()
}
