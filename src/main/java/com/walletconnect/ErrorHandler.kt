/*
 * An error callback: each Throwable launches EmitSdkErrorCoroutine with the wrapped SignEngine on
 * the shared scope.
 */
package com.walletconnect

import kotlin.Unit
import com.walletconnect.android.internal.common.scope
import kotlinx.coroutines.launch

class ErrorHandler(private val target: SignEngine) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        scope.launch(block = EmitSdkErrorCoroutine(target, error))
    }
}
