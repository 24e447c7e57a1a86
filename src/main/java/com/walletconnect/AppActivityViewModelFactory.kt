package com.walletconnect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

/** A ViewModelProvider.Factory over the app's view-model factories (ViewModelFactory2 for AppActivity): hands them the owner's SavedStateHandle. */
class AppActivityViewModelFactory(private val factory: ViewModelProviderFactory) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        factory.create(extras.createSavedStateHandle(), modelClass as Class<CloseableCache>) as T
}
