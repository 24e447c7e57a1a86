/*
 * Supplies the wallet tab's view model factory. The factory has one initializer for
 * WalletDetailsViewModel and one for WalletViewModel, and each pulls its dependencies from the app
 * component's providers.
 */
package com.walletconnect

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/** Builds the wallet tab's view models (its own and RootFragment's WalletViewModel) from the app component. */
class WalletDetailsComponent(@JvmField val dependencies: AppComponent) {
    /**
     * Each call returns a new factory. Asking it for a class without an initializer throws
     * IllegalArgumentException.
     */
    fun viewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
        // The providers are read each time a view model is created, so whether instances are
        // shared depends on each provider's scope.
        initializer {
            with(dependencies) {
                WalletDetailsViewModel(
                    routerProvider.get(), walletScreensProvider.get(), transferScreensProvider.get(), selectedWalletRepositoryProvider.get(),
                    walletRepositoryProvider.get(), transactionRepositoryProvider.get(), contextRepositoryProvider.get(),
                    authScreensProvider.get(), balanceRefresherProvider.get(), localStorageProvider.get(),
                    notificationHelperProvider.get(), tokenRepositoryProvider.get(),
                )
            }
        }
        initializer {
            with(dependencies) {
                WalletViewModel(
                    routerProvider.get(), walletConnectRepositoryProvider.get(), browserScreensProvider.get(),
                    selectedWalletRepositoryProvider.get(), browserRepositoryProvider.get(), walletRepositoryProvider.get(),
                )
            }
        }
    }
}

/**
 * Lets callers write appComponent.walletDetailsComponent() instead of calling the constructor.
 */
fun AppComponent.walletDetailsComponent() = WalletDetailsComponent(this)
