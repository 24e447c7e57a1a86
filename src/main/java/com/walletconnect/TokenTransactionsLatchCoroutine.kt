package com.walletconnect

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay

// Releases the latch once 30 seconds have passed.
suspend fun tokenTransactionsLatchCoroutine(latch: CountDownLatch) {
    // If the coroutine is cancelled during this delay, the latch is never counted down.
    delay(TimeUnit.SECONDS.toMillis(30))
    latch.countDown()
}
