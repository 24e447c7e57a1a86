package com.walletconnect

import android.widget.Toast
import androidx.annotation.StringRes

/** A failed request of a screen, told to the user by its message. */
class TypeError(@StringRes @JvmField val messageResId: Int)

/** Shows the error's message; no error, nothing. */
fun BaseFragment.handleTypeErrors(error: TypeError?) {
    error ?: return
    Toast.makeText(requireContext(), error.messageResId, Toast.LENGTH_LONG).show()
}
