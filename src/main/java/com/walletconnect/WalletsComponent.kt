/*
 * Supplies the factory for WalletsViewModel. The factory takes seven dependencies from the
 * AppComponent's providers when the view model is created, plus a SavedStateHandle from the
 * creation extras.
 */
package com.walletconnect

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/** Builds the wallet list's view model for the sheets that share it with their parent fragment. */
class WalletsComponent(@JvmField val appComponent: AppComponent) {
    fun viewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
        initializer {
            // The handle must carry FROM_TAB, or the view model throws during construction.
            WalletsViewModel(
                appComponent.routerProvider.get(), appComponent.walletRepositoryProvider.get(), appComponent.walletScreensProvider.get(),
                appComponent.contextRepositoryProvider.get(), appComponent.profileScreensProvider.get(),
                appComponent.selectedWalletRepositoryProvider.get(), appComponent.localStorageProvider.get(), createSavedStateHandle(),
            )
        }
    }
}

fun AppComponent.walletsComponent() = WalletsComponent(this)
