package com.walletconnect

import digital.fenbenia.nekoton_ffi.Clock
import java.util.concurrent.TimeUnit
import org.joou.ULong

/**
 * The Venom library's clock: time since originNanos on System.nanoTime(), so it never steps back.
 */
class MonotonicClock(private val originNanos: Long) : Clock {
    private fun nowNanos() = System.nanoTime() - originNanos

    override fun nowSecU64(): ULong = ULong.valueOf(TimeUnit.NANOSECONDS.toSeconds(nowNanos()))

    override fun nowMsU64(): ULong = ULong.valueOf(TimeUnit.NANOSECONDS.toMillis(nowNanos()))

    override fun nowMsF64(): Double = nowNanos() / 1_000_000.0
}
