/*
 * Makes the settings screens' view model factory from the app component's providers.
 */
package com.walletconnect

import androidx.lifecycle.ViewModelProvider

/** The settings screens' component: their view models come from ViewModelFactory10. */
class SettingsComponent(@JvmField val appComponent: AppComponent) {
    fun viewModelFactory(): ViewModelProvider.Factory = with(appComponent) {
        // Each call reads nine services from their providers and hands them to ViewModelFactory10,
        // which is wrapped as an AppActivityViewModelFactory.
        AppActivityViewModelFactory(ViewModelFactory10(
            routerProvider.get(), profileScreensProvider.get(), localStorageProvider.get(), walletRepositoryProvider.get(),
            authScreensProvider.get(), stringCodecProvider.get(), authRepositoryProvider.get(), driveRepositoryProvider.get(),
            walletScreensProvider.get(),
        ))
    }
}

fun AppComponent.settingsComponent() = SettingsComponent(this)

/**
 * The private-key screen uses the same settings component and factory.
 */
fun AppComponent.privateKeyComponent() = settingsComponent()
