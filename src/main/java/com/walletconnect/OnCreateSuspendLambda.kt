package com.walletconnect

suspend fun AppViewModel.onCreateSuspendLambda() {
    // Pending mintings past their due time are dropped before anything reads them.
    pendingMintingsRepository.removeExpiredMintings()
}
