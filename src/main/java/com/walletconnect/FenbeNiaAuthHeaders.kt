package com.walletconnect

/**
 * Header names the backend reads on every request.
 */
object FenbeNiaAuthHeaders {
    const val TOKEN = "Authorization"
    const val PLATFORM = "X-App"
    const val VERSION = "X-App-Version"
}
