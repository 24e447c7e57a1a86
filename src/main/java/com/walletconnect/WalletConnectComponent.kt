package com.walletconnect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The connections screen's component: the app's tracker and the screen's view model factory. */
class WalletConnectComponent(@JvmField val appComponent: AppComponent) {
    fun inject(fragment: WalletConnectionsFragment) {
        fragment.tracker = appComponent.trackerProvider.get()
        fragment.viewModelsFactory = WalletConnectViewModelFactory(appComponent)
    }
}

fun AppComponent.walletConnectComponent() = WalletConnectComponent(this)

/** Builds WalletConnectViewModel from the app's router, repositories and wallet screens. */
class WalletConnectViewModelFactory(private val appComponent: AppComponent) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = with(appComponent) {
        WalletConnectViewModel(routerProvider.get(), walletConnectRepositoryProvider.get(), walletRepositoryProvider.get(), walletScreensProvider.get(),
            dataBaseProvider.get().getConfigProvider(), selectedWalletRepositoryProvider.get())
    } as T
}
