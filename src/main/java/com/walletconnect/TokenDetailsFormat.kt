package com.walletconnect

import android.widget.TextView
import java.math.RoundingMode

/** Signs and units the token details screen puts around its numbers. */
object BasicConstants {
    const val DOLLAR = "$"
    const val PERCENT = "%"
    const val PLUS = "+"
    const val MINUS = "-"
}

/** Plain decimal text, cut to [afterPoint] decimals and grouped, followed by [prefix] (e.g. "%"). */
fun Float.format(prefix: String = "", afterPoint: Int = 9) = toBigDecimal().toPlainString().formatDecimal(afterPoint) + prefix

/** This text behind [prefix] (e.g. "$"), or empty without a price. */
fun String?.getPrefix(price: Float?, prefix: String) = if (this == null || price == null) "" else prefix + this

fun Float.roundTo(places: Int) = toBigDecimal().setScale(places, RoundingMode.HALF_UP).toFloat()

fun TextView.clean() { text = "" }
