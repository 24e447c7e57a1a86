package com.walletconnect

/**
 * A request that got no answer from the backend.
 */
sealed class NetworkError(message: String) : BaseRuntimeException(message) {
    class Unexpected(message: String) : NetworkError(message)
    class NoConnection : NetworkError("No internet connection")
}
