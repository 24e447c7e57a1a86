package com.walletconnect

import androidx.lifecycle.SavedStateHandle

/** The swap review screen's view model; its work runs in the review coroutines (LoadDataCoroutine, SwapClickedCoroutine). */
class SwapReviewViewModel(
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
