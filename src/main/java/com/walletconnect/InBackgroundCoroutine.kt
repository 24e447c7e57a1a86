package com.walletconnect

import kotlinx.coroutines.CoroutineScope

// Runs the block in the background scope and hands back its result.
internal class InBackgroundCoroutine(
    private val block: suspend () -> Any?,
) : suspend (CoroutineScope) -> Any? {
    /**
     * The scope argument is ignored; the block runs in the calling coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return block.invoke()
    }
}
