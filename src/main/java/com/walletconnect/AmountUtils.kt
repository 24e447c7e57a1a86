package com.walletconnect

import java.math.BigDecimal

object AmountUtils {
    /** An amount in a network's smallest units, in whole coins: 1500000000 with 9 decimals is 1.5. */
    @JvmStatic
    fun applyDecimals(amount: BigDecimal, decimals: Int): BigDecimal = amount.movePointLeft(decimals)
}
