/*
 * Builds the add-custom-token screens' view models by class. Each gets a SavedStateHandle made
 * from the creation extras, so screen arguments reach it, plus the router, repositories, screens
 * and tracker it needs from the app component's providers.
 */
package com.walletconnect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

/** The view models of the add-custom-token screens, from the app's component. */
fun AppComponent.customTokenViewModelFactory() = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val state = extras.createSavedStateHandle()
        // Matched on the exact class: a subclass or any other class throws
        // IllegalArgumentException naming it, and the cast to T holds because each branch builds
        // the class asked for.
        return when (modelClass) {
            AddCustomTokenViewModel::class.java -> AddCustomTokenViewModel(
                routerProvider.get(), walletRepositoryProvider.get(), tokenRepositoryProvider.get(), walletScreensProvider.get(), state,
            )
            WalletSession::class.java -> WalletSession(routerProvider.get(), state, tokenRepositoryProvider.get(), trackerProvider.get())
            else -> throw IllegalArgumentException(modelClass.name)
        } as T
    }
}

/** A custom token was added. */
class TokenAddEvent : AnalyticsEvent4("token_add")
