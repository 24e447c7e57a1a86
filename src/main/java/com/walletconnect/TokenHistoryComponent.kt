/*
 * Gives the token history page a view model factory that wires in the router, selected wallet,
 * token and transaction repositories, and the page's saved state.
 */
package com.walletconnect

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/** Builds the token history page's view model from the app component and the page's arguments. */
class TokenHistoryComponent(@JvmField val appComponent: AppComponent) {
    fun viewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
        initializer {
            with(appComponent) {
                TokenHistoryPageViewModel(
                    routerProvider.get(), selectedWalletRepositoryProvider.get(), createSavedStateHandle(),
                    tokenRepositoryProvider.get(), transactionRepositoryProvider.get(),
                )
            }
        }
    }
}

/**
 * Lets callers build the component straight from an AppComponent; each call makes a new instance.
 */
fun AppComponent.tokenHistoryComponent() = TokenHistoryComponent(this)
