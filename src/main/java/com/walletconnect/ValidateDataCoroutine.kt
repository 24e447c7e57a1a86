package com.walletconnect

class ValidateDataCoroutine : CoroutineRequest<NewContactViewModel>() {
    override suspend fun NewContactViewModel.launch() {
        withIoContext {
            // An empty title skips the address check and reports no existing wallet.
            val walletExist = if (title.isNotEmpty()) {
                walletRepository.checkAddressAvailable(address).first
            } else false
            mutableAlert.value = Pair(walletExist, "")
        }
    }

}
