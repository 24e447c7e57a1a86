package com.walletconnect

import androidx.lifecycle.SavedStateHandle

/** The approve screen's view model; its work runs in SwapApproveLoader and ApproveTransactionJob. */
class SwapApproveViewModel(
    val state: SavedStateHandle,
    router: Router,
    val pendingTransactionsRepository: PendingTransactionsRepository,
    val selectedWalletRepository: SelectedWalletRepository,
    val swapRepository: SwapRepository,
    val transactionRepository: TransactionRepository,
    val walletRepository: WalletRepository,
    val authScreens: AuthScreens,
    val swapScreens: SwapScreens,
) : BaseViewModel(router)
