package com.walletconnect

import kotlinx.coroutines.flow.MutableSharedFlow

class ExceptionFlowHolder : ErrorHandlerRepository {
    /**
     * Without replay or buffer, emitError suspends for slow collectors and drops errors when none
     * are collecting.
     */
    override val errors: MutableSharedFlow<Exception> = MutableSharedFlow()

    override suspend fun emitError(e: Exception) {
        errors.emit(e)
    }
}
