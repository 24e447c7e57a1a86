/*
 * Checks a contact being edited on the IO context. A non-empty title makes it ask the repository
 * to detect the address type and post the first element of that result as the alert. An empty
 * title posts false.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext

class ValidateDataCoroutine : CoroutineRequest<ContactEditViewModel>() {
    override suspend fun ContactEditViewModel.launch() {
        withIoContext {
            val walletExist = if (title.isNotEmpty()) {
                walletRepository.detectAddressType(address).first
            } else false
            mutableAlert.postValue(Pair(walletExist, ""))
        }
    }

}

fun ContactEditViewModel.launchValidator() = launchTracked { with(ValidateDataCoroutine()) { launch() } }
