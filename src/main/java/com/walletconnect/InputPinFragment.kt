package com.walletconnect

/** Keys of the fragment result posted once the PIN is entered for a wallet's private key. */
object InputPinFragment {
    const val REQUEST_ENTER_PIN = "REQUEST_ENTER_PIN"
    const val SELECTED_ADDRESS = "SELECTED_ADDRESS"
}
