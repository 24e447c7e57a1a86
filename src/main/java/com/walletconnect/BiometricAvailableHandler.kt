package com.walletconnect

import kotlin.Unit
import fenbenia.digital.databinding.FragmentPinBinding

/** Hides the fingerprint icon when biometrics can't be used; showing it is BiometricPromptSetup's part. */
class BiometricAvailableHandler(private val binding: FragmentPinBinding, private val fragment: PinFragment) : (Boolean?) -> Unit {
    override fun invoke(available: Boolean?) {
        if (available != true) binding.fingerprintIV.hide()
    }
}
