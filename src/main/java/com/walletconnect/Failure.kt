package com.walletconnect

/**
 * An error answer of the app's backend, by its HTTP status.
 */
sealed class Failure(message: String) : BaseRuntimeException(message) {
    object NotFound : Failure("Not found")
    object Conflict : Failure("Conflict")
    class Unknown : Failure("Unknown server error")
}
