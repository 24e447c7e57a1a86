package com.walletconnect

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

val MILLION = BigDecimal(1000000)
val BILLION = BigDecimal(1000000000)

/**
 * Scale defaults to 2 and the rounding mode to HALF_UP. Any exception from divide, such as a zero
 * divisor, yields null instead.
 */
fun BigDecimal.divideSafely(
    divisor: BigDecimal,
    scale: Int = 2,
    roundingMode: RoundingMode = RoundingMode.HALF_UP
): BigDecimal? = runCatching { divide(divisor, scale, roundingMode) }.getOrNull()

/**
 * Uses the absolute value, so negatives scale the same way. Values strictly between one
 * million and one billion are divided by a million and get "M", so 2500000 becomes 2.5 before
 * formatting. Exactly one million or one billion stays in the plain branch. Anything above one
 * billion gets "B".
 */
fun BigDecimal.formatCompact(): String =
    if (abs() > MILLION && abs() < BILLION) {
        divide(MILLION).toPlainString().formatDecimal(2) + "M"
    } else if (abs() <= BILLION) {
        toPlainString().formatDecimal(2).padDecimals()
    } else {
        divide(BILLION).toPlainString().formatDecimal(2) + "B"
    }

fun BigDecimal.formatPlain(precision: Int, zeroAsInteger: Boolean = true, grouped: Boolean = true): String =
    toPlainString().formatDecimal(precision, zeroAsInteger, grouped)

/**
 * Divides an amount in the token's smallest units by 10 to the power of decimals, so 1500000
 * with 6 decimals gives 1.500000.
 */
fun BigDecimal.toTokenAmount(decimals: Int): BigDecimal = movePointLeft(decimals)

/**
 * Multiplies by 10 to the power of decimals, then rounds half up to a whole number. For
 * example, 1.5 with 6 decimals gives 1500000, and 0.0000005 gives 1. Negative decimals make
 * pow throw ArithmeticException.
 */
fun BigDecimal.toTokenUnits(decimals: BigInteger): BigInteger {
    val preparedDecimals = BigDecimal(10).pow(decimals.toInt()).toBigInteger()
    return multiply(BigDecimal(preparedDecimals)).setScale(0, RoundingMode.HALF_UP).toBigInteger()
}

/**
 * Zero or negative input returns ZERO. Positive input is multiplied and rounded half up to 2
 * places; for example, 3 × 0.3333 = 0.9999 becomes 1.00.
 */
fun BigDecimal.scaleOrZero(coefficient: BigDecimal): BigDecimal =
    takeIf { it > BigDecimal.ZERO }?.multiply(coefficient)?.setScale(2, RoundingMode.HALF_UP) ?: BigDecimal.ZERO
