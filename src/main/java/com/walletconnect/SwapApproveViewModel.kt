package com.walletconnect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import fenbenia.digital.data.dto.wallet.PriorityEnum

/** The approve screen's view model; its work runs in SwapApproveLoader (and ApproveTransactionJob, not in the build). */
class SwapApproveViewModel(
    @JvmField val savedState: SavedStateHandle,
    router: Router,
    val pendingTransactionsRepository: PendingTransactionsRepository,
    val selectedWalletRepository: SelectedWalletRepository,
    val swapRepository: SwapRepository,
    val transactionRepository: TransactionRepository,
    val walletRepository: WalletRepository,
    val authScreens: AuthScreens,
    val swapScreens: SwapScreens,
) : BaseViewModel(router) {
    val priority = lazy { savedState.requireArgument<PriorityEnum>("PRIORITY") }
    val approveDetails = MutableLiveData<ApproveDetails>()
    val emptyApprovalEvent = MutableLiveData<String>()

    fun selectedToken() = TokenProvider(this).invoke() as TokenModel
}
