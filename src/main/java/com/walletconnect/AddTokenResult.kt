package com.walletconnect

/** Why a custom token could not be added; AddCustomTokenFragment shows each as a toast. */
sealed class AddTokenResult {
    object AddressVerificationError : AddTokenResult()
    object TokenDuplicationError : AddTokenResult()
}
