/*
 * Supplies a factory for the wallet picker's view model. At creation the factory takes the router
 * and wallet repository from the AppComponent, plus a SavedStateHandle from the creation extras.
 */
package com.walletconnect

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/** Builds the wallet picker's view model. */
class WalletSelectionComponent(@JvmField val appComponent: AppComponent) {
    fun viewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
        initializer {
            WalletSelectionViewModel(appComponent.routerProvider.get(), appComponent.walletRepositoryProvider.get(), createSavedStateHandle())
        }
    }
}

/**
 * Builds a new component on each call.
 */
fun AppComponent.walletSelectionComponent() = WalletSelectionComponent(this)
