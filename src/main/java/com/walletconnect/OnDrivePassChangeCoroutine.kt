/*
 * Opens the auth flow in CHANGE_PASSWORD mode with the stored mnemonic, on the IO context; with no
 * stored mnemonic nothing is opened and the inner call returns null.
 */
package com.walletconnect

import kotlin.Unit
import com.walletconnect.BaseViewModel.Companion.withIoContext

class OnDrivePassChangeCoroutine(private val viewModel: SecurityViewModel) {

    suspend operator fun invoke() = withIoContext {
        OnDrivePassChangeInnerCoroutine(viewModel).invoke()
    }

    class OnDrivePassChangeInnerCoroutine(private val viewModel: SecurityViewModel) {
        suspend operator fun invoke(): Unit? {
            val passphrase = viewModel.localStorage.getMnemonic() ?: return null
            viewModel.router.navigate(viewModel.authScreens.authFlow(passphrase, "CHANGE_PASSWORD", null))
            return Unit
        }
    }
}
