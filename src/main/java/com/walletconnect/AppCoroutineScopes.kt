/*
 * Holds one app-wide coroutine scope on the IO dispatcher with a supervisor job, so a failing
 * child cancels none of its siblings.
 */
package com.walletconnect

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AppCoroutineScopes {
    private val supervisorJob: CompletableJob = SupervisorJob()

    val ioScope = CoroutineScope(supervisorJob + Dispatchers.IO)
}
