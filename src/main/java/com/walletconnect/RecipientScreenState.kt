package com.walletconnect

/** The state of a recipient screen's work: Failed when it ended in an error. */
sealed class RecipientScreenState {
    object Failed : RecipientScreenState()
}
