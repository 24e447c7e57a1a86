package com.walletconnect

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object FocusUtils {
    /** Focuses the field and opens the soft keyboard on it. */
    fun showKeyboard(view: View) {
        view.requestFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
    }

    /** Closes the soft keyboard opened on the field. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }
}
