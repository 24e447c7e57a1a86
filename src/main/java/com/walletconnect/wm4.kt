/*
 * Wraps the given throwable in SDKError and emits it into the use case's g flow.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.model.SDKError

internal class wm4(private val useCase: OnSessionProposalResponseUseCase, private val error: Throwable) {
    suspend operator fun invoke() {
        useCase.g.emit(SDKError(error))
    }
}
