/*
 * Builds the wallet import view model on demand. The factory's initializer fetches each dependency
 * from the AppComponent's providers when the view model is created. It also builds a
 * SavedStateHandle from the creation extras, so the screen's arguments reach the view model.
 */
package com.walletconnect

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/** Builds the import screen's view model from the app component and the screen's arguments. */
class WalletImportComponent(@JvmField val appComponent: AppComponent) {
    /**
     * Each call asks the provider again.
     */
    fun tracker() = appComponent.trackerProvider.get()

    fun importViewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
        initializer {
            with(appComponent) {
                WalletImportViewModel(
                    routerProvider.get(), walletRepositoryProvider.get(), walletGeneratorProvider.get(), walletScreensProvider.get(),
                    localStorageProvider.get(), stringCodecProvider.get(), createSavedStateHandle(),
                )
            }
        }
    }
}

fun AppComponent.walletImportComponent() = WalletImportComponent(this)
