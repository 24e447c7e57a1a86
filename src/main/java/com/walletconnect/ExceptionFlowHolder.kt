package com.walletconnect

import kotlinx.coroutines.flow.MutableSharedFlow

class ExceptionFlowHolder : ErrorHandlerRepository {
    /**
     * Without replay or buffer, report suspends for slow collectors and drops errors when none
     * are collecting.
     */
    override val errors: MutableSharedFlow<Exception> = MutableSharedFlow()

    override suspend fun report(e: Exception) {
        errors.emit(e)
    }
}
