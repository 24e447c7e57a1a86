package com.walletconnect

import java.math.BigInteger

object GasConstants {
    /** The gas a plain coin transfer costs on an EVM chain. */
    val MIN_GAS_LIMIT: BigInteger = BigInteger.valueOf(21_000)
}
