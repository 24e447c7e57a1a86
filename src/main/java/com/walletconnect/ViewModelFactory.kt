/*
 * Creates the transfer, fee, review, NFT transaction, recipient and contact-edit view models. Each
 * gets the repositories and screen factories passed to this factory, plus a SavedStateHandle built
 * from the creation extras; the requested class alone picks the constructor.
 */
package com.walletconnect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

/** Builds the view models of the transfer and address book screens from ViewModelFactoryProvider's dependencies. */
class ViewModelFactory(
    private val router: Router,
    private val walletRepository: WalletRepository,
    private val transferScreens: TransferScreens,
    private val contextRepository: ContextRepository,
    private val contactRepository: AddressBookDao,
    private val transactionRepository: TransactionRepository,
    private val authScreens: AuthScreens,
    private val walletScreens: WalletScreens,
    private val nftRepository: NftRepository,
    private val localStorage: LocalStorage,
    private val pendingTransactionsRepository: PendingTransactionsRepository,
) : ViewModelProvider.Factory {
    /**
     * The cast to T holds because each branch builds exactly the class it matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // createSavedStateHandle needs the saved-state registry owner and view model store owner
        // that ViewModelProvider adds to the extras for an activity or fragment, and throws
        // without them.
        val state = extras.createSavedStateHandle()
        // Matching is by Class equality, so a subclass of a listed view model falls to the else
        // branch, which throws IllegalArgumentException carrying the class name.
        return when (modelClass) {
            ContactEditViewModel::class.java -> ContactEditViewModel(router, contactRepository, state, walletRepository, contextRepository)
            RecipientViewModel::class.java -> RecipientViewModel(router, walletRepository, contactRepository, transferScreens, contextRepository, state)
            TransactionFormViewModel::class.java -> TransactionFormViewModel(router, state, transactionRepository, authScreens, contextRepository, localStorage, pendingTransactionsRepository)
            TransactionViewModel::class.java -> TransactionViewModel(router, walletRepository, transactionRepository, state, transferScreens, contextRepository)
            // FeeViewModel and NftTransactionViewModel take their arguments in a different order
            // from the others, so each list must follow its own constructor.
            FeeViewModel::class.java -> FeeViewModel(walletRepository, contextRepository, router, state)
            ReviewTransactionViewModel::class.java -> ReviewTransactionViewModel(
                router, state, transactionRepository, authScreens, walletScreens, contextRepository, localStorage, pendingTransactionsRepository, walletRepository,
            )
            NftTransactionViewModel::class.java -> NftTransactionViewModel(router, transactionRepository, transferScreens, nftRepository, state)
            else -> throw IllegalArgumentException(modelClass.name)
        } as T
    }
}
