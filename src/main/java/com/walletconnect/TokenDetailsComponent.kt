/*
 * Gives the token details screen a view model factory whose initializer takes each dependency from
 * the app component's providers and the fragment's saved state.
 */
package com.walletconnect

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/** Builds the token details screen's view model from the app component and the screen's arguments. */
class TokenDetailsComponent(@JvmField val dependencies: AppComponent) {
    fun viewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
        initializer {
            with(dependencies) {
                // Argument order must match TokenDetailsViewModel3's constructor;
                // createSavedStateHandle supplies the fragment arguments, such as the route's
                // token keys.
                TokenDetailsViewModel3(
                    routerProvider.get(), walletScreensProvider.get(), transferScreensProvider.get(), selectedWalletRepositoryProvider.get(),
                    createSavedStateHandle(), tokenRepositoryProvider.get(), localStorageProvider.get(),
                )
            }
        }
    }
}

fun AppComponent.tokenDetailsComponent() = TokenDetailsComponent(this)
