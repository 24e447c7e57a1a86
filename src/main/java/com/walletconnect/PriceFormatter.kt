@file:JvmMultifileClass
@file:JvmName("PriceFormatter")

package com.walletconnect

import kotlin.Unit
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import java.math.BigInteger

fun Context.shareText(text: String) {
    // Failures to start the chooser are caught and dropped instead of being thrown.
    runCatching {
        val intent = Intent("android.intent.action.SEND")
        intent.type = "text/plain"
        intent.putExtra("android.intent.extra.TEXT", text)
        startActivity(Intent.createChooser(intent, text).addFlags(268435456))
    }
}

fun Context.showToast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

// A value with no dot gets ".00", so "5" becomes "5.00".
fun String.padDecimals(): String = if (!contains('.')) "$this.00" else this

/**
 * Truncates without rounding to fractionDigits decimals. Example: "1234.56789" with 2 gives
 * "1234.56". An integer part longer than 6 digits drops the fraction, so "1234567.89" gives
 * "1234567".
 */
fun String.formatDecimal(fractionDigits: Int, zeroAsInteger: Boolean = true, grouped: Boolean = true): String {
    var str = this
    if (str.contains(".") && str.length > str.indexOf(".") + fractionDigits + 1) {
        val integerPart = str.substring(0, str.indexOf("."))
        str = if (integerPart.length > 6) {
            str.substring(0, str.indexOf("."))
        } else {
            str.substring(0, str.indexOf(".") + fractionDigits + 1)
        }
    }
    // When zeroAsInteger is set, a zero result becomes "0" and grouping is skipped for it.
    return if ((str == "0.00" || str == "0.0") && zeroAsInteger) {
        "0"
    } else if (grouped) {
        formatGrouped(str)
    } else {
        str
    }
}

/**
 * Groups integer digits in threes from the right, separated by spaces, and appends the
 * fraction including its dot. Example: "1234567.5" gives "1 234 567.5".
 */
private fun formatGrouped(value: String): String {
    val fractionPart = if (value.contains(".")) value.substring(value.indexOf("."), value.length) else ""
    val reversed = value.substring(0, if (value.contains(".")) value.indexOf(".") else value.length).reversed()
    val result = StringBuilder()
    for (start in 0..reversed.lastIndex step 3) {
        val end = start + 3
        result.append((if (end < reversed.length) reversed.substring(start, end) else reversed.substring(start)) + " ")
    }
    return result.toString().reversed().trim() + fractionPart
}

fun String.copyToClipboard(clipboardName: String, context: Context, showToast: Boolean) {
    val clipboardManager = ContextCompat.getSystemService(context, ClipboardManager::class.java)
    clipboardManager?.setPrimaryClip(ClipData.newPlainText(clipboardName, this))
    // The toast is shown even when no ClipboardManager was found.
    if (showToast) {
        Toast.makeText(context, "$clipboardName copied to your clipboard", Toast.LENGTH_LONG).show()
    }
}

// Strings longer than 10 chars keep the first 6 and last 4. Example: 11 chars in gives 6 + 1 + 4
// = 11 out.
fun String.abbreviateMiddle(): String =
    if (length > 10) substring(0, 6) + "\u2026" + substring(length - 4, length) else this

/**
 * Requires at least 2 chars, since substring(0, 2) throws StringIndexOutOfBoundsException on
 * shorter input.
 */
fun String.stripHexPrefix(): String =
    if (substring(0, 2) == "0x" || substring(0, 2) == "0:") substring(2, length) else this

fun String.parseHexBigInteger(): BigInteger? {
    // An empty string returns null. Any other non-hex input, including a bare "0x", makes the
    // BigInteger constructor throw NumberFormatException.
    if (isEmpty()) {
        return null
    }
    val hex = if (contains("0x") || contains("0:")) substring(2, length) else this
    return BigInteger(hex, 16)
}

// The suffix is removed only when a space precedes it, and the space goes too. Example: "10 USD"
// with "USD" gives "10".
fun String.stripSuffix(suffix: String): String =
    if (contains(" $suffix")) substring(0, length - suffix.length - 1) else this

fun String.makeClickableSpan(color: Int, clickableText: String, onClickAction: () -> Unit): SpannableString {
    val spannableString = SpannableString(this)
    spannableString.applyClickSpan(color, clickableText, onClickAction)
    return spannableString
}

fun SpannableString.applyClickSpan(color: Int, clickableText: String, onClickAction: () -> Unit) {
    // If the clickable text is absent, the spans start at 0 and end at the clickable text's
    // length, at most the whole string.
    val start = indexOf(clickableText).coerceAtLeast(0)
    val end = (clickableText.length + start).coerceAtMost(length)
    setSpan(ForegroundColorSpan(color), start, end, 33)
    setSpan(ClickActionSpan(onClickAction), start, end, 33)
}

private class ClickActionSpan(private val onClickAction: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClickAction()
    }
}
