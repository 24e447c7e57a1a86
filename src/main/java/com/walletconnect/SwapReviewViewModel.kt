/*
 * Holds the swap review screen's state: the tokens, amounts, slippage, gas model and priority come
 * from the navigation arguments in savedState, some read lazily once, others on each call, while
 * the selected wallet, the built swap and the screen's review, permission and error states live in
 * flows and LiveData that the review coroutines fill. Loading and swapping run as tracked
 * launches, approval opens a new request screen, and row taps show explanation dialogs.
 */
package com.walletconnect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import fenbenia.digital.R
import fenbenia.digital.data.dto.oneinch.SwapResultDto
import fenbenia.digital.data.dto.swap.SwapErrorReason
import fenbenia.digital.data.dto.swap.SwapPermissionState
import fenbenia.digital.data.dto.wallet.PriorityEnum
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/** The swap review screen's view model; its work runs in the review coroutines (LoadDataCoroutine, SwapClickedCoroutine). */
class SwapReviewViewModel(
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
    /**
     * Each lazy argument is read on first access and then kept for the view model's life.
     */
    val toTokenLazy = lazy { savedState.requireArgument<TokenModel>("TO_TOKEN") }
    val toAmountData = lazy { savedState.requireArgument<String>("AMOUNT_TO_GET") }
    val slippageLiveData = lazy { savedState.requireArgument<String>("SLIPPAGE") }
    /**
     * Both start as null until loading fills them.
     */
    val selectedWalletLiveData = MutableStateFlow<TotalWalletModel?>(null)
    val swapInfoLiveData = MutableStateFlow<SwapResultDto?>(null)
    val reviewState = MutableLiveData<SwapReviewUiModel>()
    val permissionState = MutableLiveData<SwapPermissionState>()
    val swapError = MutableLiveData<SwapErrorReason>()
    var pendingJob: Job? = null

    fun fromToken() = FromTokenProvider(this).invoke() as TokenModel
    fun fromAmountText() = savedState.requireArgument<String>("AMOUNT_TO_PAY")
    fun gasModel() = savedState.requireArgument<GasModel>("GAS_MODEL")

    fun loadData() = launchTracked("load") { loadReviewData() }

    fun swap() = launchTracked("swap") { onSwapClicked() }

    /**
     * PRIORITY is read on each call and goes, with the from-token and gas model, to the new
     * approval request.
     */
    fun requestApprove() = router.navigate(swapScreens.newRequest(fromToken(), gasModel(), savedState.requireArgument<PriorityEnum>("PRIORITY")))

    /** The explanation of a row; the received-amount row has none. */
    fun onUsdValueClick(position: SwapPosition) {
        // The when covers every SwapPosition, so a new row must be added here; GET returns before
        // any dialog is shown.
        val (title, message) = when (position) {
            SwapPosition.ESTIMATED_FEE -> R.string.SwapReview_Info_Title_GasFee to R.string.SwapReview_Info_Message_GasFee
            SwapPosition.MIN_RECEIVED -> R.string.SwapReview_Info_Title_MaxSlippage to R.string.SwapReview_Info_Message_Slippage
            SwapPosition.PRICE_IMPACT -> R.string.SwapReview_Info_Title_PriceImpact to R.string.SwapReview_Info_Message_PriceImpact
            SwapPosition.GET -> return
        }
        showDialog(DialogParams(0, title, dialogMessage = message, positiveButton = R.string.Transfer_OkCool_Button), null)
    }

    /**
     * Suspends for as long as ObservePendingTransactionCoroutine runs for the given hash.
     */
    suspend fun observePendingTransaction(hash: String) = ObservePendingTransactionCoroutine(this, hash).run()
}
