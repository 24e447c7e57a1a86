package com.walletconnect

import androidx.lifecycle.MutableLiveData

/** Removes the account on the backend, then ends the session here. */
class DeleteAccountViewModel(router: Router, val authRepository: AuthRepository, val sessionStore: LocalStorage) : BaseViewModel(router) {
    /** Whether a session is still stored. */
    val userState = MutableLiveData<Boolean>()

    fun deleteAccount() = launchTracked { DeleteAccountOnDeleteClick(this).onDeleteClick() }
}
