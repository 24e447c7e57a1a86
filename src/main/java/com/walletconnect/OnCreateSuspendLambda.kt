package com.walletconnect

suspend fun AppViewModel.onCreateSuspendLambda() {
    // These run one after another: local storage is initialised before either repository
    // refreshes.
    localStorage.init()
    transferRepository.refresh()
    nftOperationRepository.refresh()
}
