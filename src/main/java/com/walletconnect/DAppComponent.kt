/*
 * Creates the dApp request screens' view models from the app component: add token, signing,
 * network switch, transfer, smart contract call, network choice, unsupported network and wallet
 * choice. Each view model except NetworkNotSupportedViewModel receives a SavedStateHandle built
 * from the creation extras, which carries the screen's arguments. Each also gets the router and
 * the repositories and screen factories it uses.
 */
package com.walletconnect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

/** The view models of the dApp request screens (add token, sign, ...), from the app's component. */
fun AppComponent.dAppViewModelFactory() = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The handle is built before the match, even for the one view model that takes none.
        val state = extras.createSavedStateHandle()
        // Exact class match: a subclass or an unlisted class throws IllegalArgumentException with
        // the class name, and the cast to T holds because each branch builds the class asked for.
        return when (modelClass) {
            // The add-token view model also gets the database's sync DAO alongside the
            // repositories.
            AddTokenViewModel::class.java -> AddTokenViewModel(
                routerProvider.get(), state, selectedWalletRepositoryProvider.get(), walletRepositoryProvider.get(),
                tokenRepositoryProvider.get(), dataBaseProvider.get().getSyncDao(),
            )
            SignRequestViewModel::class.java -> SignRequestViewModel(
                routerProvider.get(), selectedWalletRepositoryProvider.get(), state, authScreensProvider.get(), contextRepositoryProvider.get(),
            )
            SwitchNetworkViewModel::class.java -> SwitchNetworkViewModel(routerProvider.get(), state, walletRepositoryProvider.get(), selectedWalletRepositoryProvider.get())
            // The smart-contract view model below takes the same dependencies minus the context
            // repository, with the browser and token repositories in the opposite order, so
            // arguments must follow each constructor's own order.
            TransferRequestViewModel::class.java -> TransferRequestViewModel(
                routerProvider.get(), selectedWalletRepositoryProvider.get(), state, contextRepositoryProvider.get(), transactionRepositoryProvider.get(),
                transferScreensProvider.get(), authScreensProvider.get(), venomSubscriptionHandlerProvider.get(), tokenRepositoryProvider.get(),
                browserRepositoryProvider.get(), walletRepositoryProvider.get(), pendingTransactionsRepositoryProvider.get(),
            )
            SmartContractViewModel::class.java -> SmartContractViewModel(
                routerProvider.get(), selectedWalletRepositoryProvider.get(), state, transactionRepositoryProvider.get(), transferScreensProvider.get(),
                authScreensProvider.get(), venomSubscriptionHandlerProvider.get(), browserRepositoryProvider.get(), tokenRepositoryProvider.get(),
                walletRepositoryProvider.get(), pendingTransactionsRepositoryProvider.get(),
            )
            NetworkSelectionViewModel3::class.java -> NetworkSelectionViewModel3(state, routerProvider.get(), selectedWalletRepositoryProvider.get(), walletRepositoryProvider.get())
            NetworkNotSupportedViewModel::class.java -> NetworkNotSupportedViewModel(routerProvider.get())
            BrowserWalletSelectionViewModel::class.java -> BrowserWalletSelectionViewModel(
                routerProvider.get(), walletRepositoryProvider.get(), selectedWalletRepositoryProvider.get(), localStorageProvider.get(), state,
            )
            else -> throw IllegalArgumentException(modelClass.name)
        } as T
    }
}
