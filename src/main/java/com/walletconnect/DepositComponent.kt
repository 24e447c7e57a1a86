package com.walletconnect

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/** Builds the deposit sheet's view model from the app component and the sheet's arguments. */
class DepositComponent(@JvmField val parent: AppComponent) {
    fun viewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
        initializer { DepositViewModel(parent.routerProvider.get(), createSavedStateHandle()) }
    }
}
