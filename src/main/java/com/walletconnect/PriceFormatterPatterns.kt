@file:JvmMultifileClass
@file:JvmName("PriceFormatter")

package com.walletconnect

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

fun String.parseDate(): Date? {
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    // Digit-only values below 10^10 are read as seconds, larger ones as milliseconds.
    return if (AddressValidator.digitsChecker.matches(this)) {
        if (toLong() < 10000000000L) Date(toLong() * 1000) else Date(toLong())
    } else {
        // 'T' is replaced by a space so both separators fit the one pattern. An unparseable
        // value returns null.
        runCatching { simpleDateFormat.parse(replace('T', ' ')) }.getOrNull()
    }
}

fun String.extractFirstMatch(): String {
    val matcher = Pattern.compile(AddressValidator.domainChecker.toString()).matcher(this)
    // With no match, group() throws IllegalStateException, and the result is "".
    return runCatching {
        matcher.find()
        matcher.group()
    }.getOrNull() ?: ""
}
