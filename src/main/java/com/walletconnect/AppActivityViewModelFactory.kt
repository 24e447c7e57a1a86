package com.walletconnect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A ViewModelProvider.Factory over the app's view-model factories (ViewModelFactory2 for AppActivity): hands them the owner's
 * SavedStateHandle. A factory that extends it (RootViewModelFactory) is its own.
 */
open class AppActivityViewModelFactory @JvmOverloads constructor(private val factory: ViewModelProviderFactory? = null) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        (factory ?: this as ViewModelProviderFactory).create(extras.createSavedStateHandle(), modelClass as Class<CloseableCache>) as T
}
