package com.walletconnect

suspend fun onViewCreatedCoroutine(viewModel: SecurityViewModel) {
    // The PIN flag is read and the value assigned on the IO dispatcher.
    BaseViewModel.withIoContext {
        viewModel.mutablePinEnabled.postValue(viewModel.localStorage.isPinEnabled())
        viewModel.lockEnabled.postValue(viewModel.localStorage.isPauseTimestampEnabled())
        // The Drive backup too: the backup form switched on from this screen stores it before the view is made again.
        viewModel.syncEnabled.postValue(viewModel.localStorage.isDriveBackupEnabled())
    }
}
