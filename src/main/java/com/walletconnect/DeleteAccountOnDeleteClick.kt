package com.walletconnect

class DeleteAccountOnDeleteClick(
    private val viewModel: DeleteAccountVM
) {

    /**
     * The session is cleared and user state refreshed only after removal succeeds. Both outcomes
     * reset the state.
     */
    suspend fun onDeleteClick() = viewModel.withIoContext {
        viewModel.showLoading()
        viewModel.authRepository.removeAccount()
            .onSuccess {
                viewModel.authRepository.clearSession()
                viewModel.userState.update(viewModel.sessionStore.current())
                viewModel.resetState()
            }
            .onFailure { viewModel.resetState() }
    }
}
