package com.walletconnect

import android.view.View
import android.view.inputmethod.InputMethodManager
import kotlin.Unit

/** Focuses the field and opens the soft keyboard on it. */
fun View.focusAndShowKeyboard() {
    requestFocus()
    context.getSystemService(InputMethodManager::class.java)?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
