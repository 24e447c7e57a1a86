/*
 * Passes each error it receives to the owner's resubscribe-error handler, in a new coroutine on
 * the shared scope.
 */
package com.walletconnect

import kotlin.Unit
import com.walletconnect.android.internal.common.scope
import kotlinx.coroutines.launch

class ScopeErrorHandler(
    private val owner: AuthEngine
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        scope.launch {
            owner.onResubscribeError(error)
        }
    }
}
