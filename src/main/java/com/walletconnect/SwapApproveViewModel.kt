package com.walletconnect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.bumptech.glide.Glide
import fenbenia.digital.data.dto.wallet.PriorityEnum
import java.math.BigDecimal
import java.math.BigInteger

/** The approve screen's view model; its work runs in SwapApproveLoader and ApproveTransactionJob. */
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
    val gasPriority get() = priority
    val tokenState = lazy { selectedToken() }
    val approveDetails = MutableLiveData<ApproveDetails>()
    val emptyApprovalEvent = MutableLiveData<String>()
    /** The approval to send and the screen's state, both from the loaded approveDetails. */
    val approveParams = MutableLiveData<ApproveParams>()
    val state = MutableLiveData<State>()
    /** The user's gas limit; null keeps the request's. */
    val gasLimit = MutableLiveData<BigInteger?>()
    val gasLimitUpdated = MutableLiveData<String>()
    val gasResetSelected = SingleLiveEvent<Boolean>()
    /** The token symbol of an approval that could not be sent. */
    val errorEvent = SingleLiveEvent<String>()
    /** The hash of the sent approval. */
    val transactionSent = SingleLiveEvent<String>()

    init {
        approveDetails.observeForever(::onDetails)
        launchTracked("load") { SwapApproveLoader(this).load() }
    }

    fun selectedToken() = TokenProvider(this).invoke() as TokenModel

    private fun onDetails(details: ApproveDetails) {
        val wallet = details.wallet
        val token = details.token
        approveParams.value = ApproveParams(
            ApproveParams.Account(wallet.walletAddress, wallet.network, wallet.apiId),
            ApproveParams.Token(token.tokenAddress, token.symbol, token.isNative, token.totalValueUsd.toPlainString()),
            details.data,
            details.contract,
        )
        val amount = BigDecimal(details.approvedTokenAmount, token.decimals.toInt()).stripTrailingZeros().toPlainString()
        state.value = State(
            wallet, wallet.network, Appearance(wallet.network.icon), { Glide.with(it) },
            SwapApproveDialogType.Dex(token.tokenAddress, amount, token.symbol, details.data, details.contract, true, null, priority.value),
            gasLimit, GasUiState(details.networkFee, false),
        )
    }

    /** The screen's answer: its request approved asks for the PIN (PIN_RESULT_SUCCESS then runs approve); anything else closes it. */
    override fun onResult(result: Any) {
        if (result is SwapApproveDialogType) router.navigate(authScreens.pinScreen(PinState.VERIFY)) else super.onResult(result)
    }

    fun approve() = launchTracked("approve") { ApproveTransactionJob(this).invoke() }

    fun onEditGas(editing: Boolean) {
        state.value = state.value?.let { it.copy(gasUiState = it.gasUiState.copy(isEditing = editing)) }
    }

    /** Back to the request's gas limit, and to editing it. */
    fun onGasResetSelected() {
        gasLimit.value = null
        gasResetSelected.value = true
    }

    fun onAdvancedGasSelected() = onEditGas(true)

    /** The call needs more gas than set: its limit is estimated again from the node. */
    fun onGasLimitGreaterFound(callData: String, to: String) = launchTracked("gas") {
        val account = approveParams.value?.account ?: return@launchTracked
        val limit = withIoContext { transactionRepository.estimateGas(to, account.address, callData, account.networkType) }?.gasLimit
            ?: return@launchTracked
        gasLimit.value = limit
        gasLimitUpdated.value = limit.toString()
    }
}
