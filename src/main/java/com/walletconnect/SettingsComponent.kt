package com.walletconnect

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/** Builds the settings, about, delete-account, security and private key view models (the part of ViewModelFactory10 whose models are in). */
class SettingsComponent(@JvmField val appComponent: AppComponent) {
    fun viewModelFactory(): ViewModelProvider.Factory = with(appComponent) {
        viewModelFactory {
            initializer {
                SettingsViewModel2(routerProvider.get(), profileScreensProvider.get(), authScreensProvider.get(),
                    authRepositoryProvider.get(), localStorageProvider.get())
            }
            initializer { AboutViewModel(routerProvider.get(), profileScreensProvider.get()) }
            initializer { DeleteAccountViewModel(routerProvider.get(), authRepositoryProvider.get(), localStorageProvider.get()) }
            initializer {
                SecurityViewModel(routerProvider.get(), localStorageProvider.get(), authScreensProvider.get(), driveRepositoryProvider.get())
            }
            initializer { PrivateKeyViewModel(routerProvider.get(), createSavedStateHandle(), stringCodecProvider.get()) }
        }
    }
}

fun AppComponent.settingsComponent() = SettingsComponent(this)

fun AppComponent.privateKeyComponent() = settingsComponent()
