package com.walletconnect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

/** AppActivity's ViewModelProvider.Factory: hands ViewModelFactory2 the SavedStateHandle of the activity. */
class AppActivityViewModelFactory(private val factory: ViewModelFactory2) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        factory.create(extras.createSavedStateHandle(), modelClass as Class<CloseableCache>) as T
}
