/*
 * Builds ImportMnemonicViewModel from the app component. The factory pulls the router, the wallet
 * repository and the auth screens from the component's providers, and adds a SavedStateHandle
 * built from the creation extras.
 */
package com.walletconnect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

fun AppComponent.importMnemonicComponent() = ImportMnemonicComponent(this)

/** Builds the phrase entry's view model from the app component and the screen's arguments. */
class ImportMnemonicComponent(@JvmField val appComponent: AppComponent) {
    fun createViewModelFactory() = ImportMnemonicViewModelFactory(appComponent)
}

class ImportMnemonicViewModelFactory(private val component: AppComponent) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = with(component) {
        ImportMnemonicViewModel(
            routerProvider.get(), walletRepositoryProvider.get(), authScreensProvider.get(), extras.createSavedStateHandle()
        ) as T
    }
}
