/*
 * Creates the rename screen's view model factory from the app component.
 */
package com.walletconnect

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/** Builds the rename screen's view model. */
class RenameWalletComponent(@JvmField val appComponent: AppComponent) {
    fun viewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
        // The view model gets only the router, which its submit uses to close the screen.
        initializer { RenameWalletViewModel(appComponent.routerProvider.get()) }
    }
}

/**
 * Each call wraps this AppComponent in a new component.
 */
fun AppComponent.renameWalletSubcomponent() = RenameWalletComponent(this)
