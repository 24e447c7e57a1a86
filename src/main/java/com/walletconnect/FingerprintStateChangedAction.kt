/*
 * Saves the biometric flag on the IO context, then posts it so the view model's observers see it.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext

class FingerprintStateChangedAction(
    private val viewModel: SecurityViewModel,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() = withIoContext {
        viewModel.localStorage.setBiometricEnabled(enabled)
        viewModel.mutableBiometricEnabled.postValue(enabled)
    }
}
