/*
 * Builds one MonotonicClock on first need and caches it for every later caller. The constructor
 * starts a background attempt on the IO dispatcher, and getClock returns the cached clock or
 * creates it under the mutex.
 */
package com.walletconnect

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ClockFactory(private val timeSource: VenomDataSource) {
    private val clockMutex = Mutex()
    private var cachedClock: MonotonicClock? = null

    private val clockJob: CompletableJob = SupervisorJob()
    private val clockScope = CoroutineScope(Dispatchers.IO + clockJob)

    init {
        // runCatching discards a failure from timeSource here, and the cache stays empty, so a
        // later getClock call tries again.
        with(clockScope) { launch { runCatching { getClock() } } }
    }

    suspend fun getClock(): MonotonicClock {
        // This check skips the lock, and the second null check inside withLock stops racing
        // callers from each building a clock.
        cachedClock?.let { return it }
        clockMutex.withLock {
            // The clock's origin is shifted back by the time reported by timeSource
            val newClock = cachedClock ?: MonotonicClock(
                System.nanoTime() - TimeUnit.MILLISECONDS.toNanos(timeSource.currentTimeMillis())
            )
            cachedClock = newClock
            return newClock
        }
    }
}
