/*
 * Suspends until the given session request has been emitted through the use case's e member.
 */
package com.walletconnect

import com.walletconnect.sign.engine.model.EngineDO
import com.walletconnect.sign.engine.use_case.requests.OnSessionRequestUseCase

internal suspend fun OnSessionRequestUseCase.emitSessionRequest(sessionRequest: EngineDO.o) {
    e.emit(sessionRequest)
}
