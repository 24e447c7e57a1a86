package com.walletconnect

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.TextView
import fenbenia.digital.resources.SmartEditText
import kotlin.Unit

// The extension forms of ThemeUtils' view helpers, for the screens written in Kotlin.

fun View.hide() = ThemeUtils.hide(this)

fun View.show() = ThemeUtils.show(this)

fun View.invisible() = ThemeUtils.setInvisible(this)

fun View.slideInFromBottom() = ThemeUtils.slideInFromBottom(this)

fun View.slideOutToBottom() = ThemeUtils.slideOutToBottom(this)

fun Context.dpToPx(dp: Float): Float = ThemeUtils.dpToPx(this, dp)

fun Context.resolveThemeAttribute(attr: Int): TypedValue = ThemeUtils.resolveThemeAttribute(this, attr)

/** Opens the link in the app that views it, such as the browser. */
fun Context.openUri(uri: Uri) = startActivity(Intent(Intent.ACTION_VIEW, uri))

fun TextView.setClickableText(text: String?, isActive: Boolean) = ThemeUtils.setClickableText(this, text, isActive)

fun TextView.showLoadingIndicator(radius: Float, strokeWidth: Float) = ThemeUtils.showLoadingIndicator(this, radius, strokeWidth)

fun TextView.setSchemeIcon(url: String) = ThemeUtils.setSchemeIcon(this, url)

fun Button.setClickAction(block: () -> Unit) = ThemeUtils.setClickAction(this, block)

fun SmartEditText.attachPrefixWatcher(suffix: String) = ThemeUtils.attachPrefixWatcher(this, suffix)

fun android.widget.EditText.safeEditableText(text: String) = ThemeUtils.setTextIfChanged(this, text, null)

/** The text, written only when it differs (the suffix, if given, left out of the compare). */
fun android.widget.EditText.setTextIfChanged(text: String, suffix: String?) = ThemeUtils.setTextIfChanged(this, text, suffix)
