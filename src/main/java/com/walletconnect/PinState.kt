package com.walletconnect

/**
 * The modes of the PIN screen; key is what its PIN_STATE argument carries. PinFragment picks its toolbar by ordinal:
 * 0 back button, 2 and 3 sign-in with log-out, 4 PIN code title, 5 confirm-PIN title.
 */
enum class PinState {
    VERIFY, CHANGE, AUTH, RE_AUTH, CREATE, SUBMIT_NEW_PIN, CREATE_NEW;

    val key: String get() = name
}
