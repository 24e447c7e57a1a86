package com.walletconnect

import android.content.Context
import android.util.TypedValue
import android.view.View

// The extension forms (ViewUtilsKt to Java) of the view helpers the screens call; ThemeUtils holds
// the same helpers for its Java callers.

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/** For example, 8 dp at density 2.75 gives 22 px. */
fun Context.dpToPx(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

/** Follows references to the final value; an attribute the theme lacks leaves the TypedValue empty. */
fun Context.resolveThemeAttribute(attr: Int): TypedValue = TypedValue().also { theme.resolveAttribute(attr, it, true) }
