/*
 * Runs account deletion inside withIoContext: it shows loading, calls removeAccount, and on
 * success clears the session and posts the new logged-in flag, while either outcome ends in
 * resetState.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext

class DeleteAccountOnDeleteClick(
    private val viewModel: DeleteAccountViewModel
) {

    suspend fun onDeleteClick() = withIoContext {
        viewModel.showLoading()
        viewModel.authRepository.removeAccount()
            .onSuccess {
                viewModel.authRepository.clearSession()
                viewModel.userState.postValue(viewModel.sessionStore.isLoggedIn())
                viewModel.resetState()
            }
            .onFailure { viewModel.resetState() }
    }
}
