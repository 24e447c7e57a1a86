/*
 * Interface for reporting exceptions and sharing them as a flow.
 */
package com.walletconnect

import kotlinx.coroutines.flow.MutableSharedFlow

interface ErrorHandlerRepository {
    val errors: MutableSharedFlow<Exception>
    suspend fun report(e: Exception)
}
