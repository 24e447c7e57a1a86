/*
 * Drives a confirmation screen for a contract call made by an in-page provider, for either an EVM
 * or a Venom wallet. On creation it reads the request, wallet, executor parameters, delay flag and
 * provider from the saved state. It then refreshes the wallet's coin balance, picks a fee priority
 * and estimates gas, which fills feeState and selectedGasFees. setPriority and updateGasFee rework
 * that fee choice. onSendClick, once the PIN is verified, routes to the EVM sender or to one of
 * four Venom senders, and results leave through the LiveData and one-shot event fields.
 */
package com.walletconnect

import kotlin.Unit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import kotlinx.coroutines.flow.Flow
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.data.dto.browser.params.venom.VenomExternalMessageParams
import fenbenia.digital.data.dto.browser.results.venom.Transaction
import fenbenia.digital.data.dto.browser.results.venom.VenomDelayedMessageResponseDto
import fenbenia.digital.data.dto.wallet.GasDto
import fenbenia.digital.data.dto.wallet.PriorityEnum

class SmartContractViewModel(
    router: Router,
    selectedWalletRepository: SelectedWalletRepository,
    state: SavedStateHandle,
    private val transactionRepository: TransactionRepository,
    private val transferScreens: TransferScreens,
    private val authScreens: AuthScreens,
    val venomSubscriptionHandler: GlobalVenomSubscription,
    val browserRepository: BrowserRepository,
    private val tokenRepository: TokenRepository,
    val walletRepository: WalletRepository,
    private val pendingTransactionsRepository: PendingTransactionsRepository,
) : BaseViewModel2(router) {
    /**
     * Throws a bare Exception on first access when REQUEST_MODEL is missing or is not a
     * TransactionData, so every use of requestModel assumes the screen was opened with a request.
     */
    private val requestModelLazy =
        lazy { (state.get<Any>("REQUEST_MODEL") as? TransactionData) ?: throw Exception() }
    /**
     * Optional; when it is absent, init looks the wallet up by provider instead.
     */
    private val selectedWalletLazy = lazy { state.get<Any>("SELECTED_WALLET") as? TotalWalletModel }
    private val executorParamsLazy =
        lazy { state.get<Any>("EXECUTOR_PARAMS") as? VenomExternalMessageParams }
    /**
     * The !! makes the first read throw when IS_DELAYED was not put into the saved state.
     */
    private val delayedFlagLazy = lazy { state.get<Boolean>("IS_DELAYED")!! }

    /**
     * A missing or non-string PROVIDER value is passed on as null to fromInPageProviderString.
     */
    internal val providerLazy = lazy {
        AddressTypeEnum.fromInPageProviderString(
            state.get<Any>(
                "PROVIDER"
            ) as? String
        )
    }

    private val isDelayedRequest get() = delayedFlagLazy.value

    /**
     * Fee model used by the EVM send path and filled from estimateGas; while it is null,
     * onSendClick returns on EVM without sending.
     */
    @JvmField
    var selectedGasFees: GasModel? = null

    /**
     * Overwritten in init: IN_PAGE when isGasEditable is true, MEDIUM otherwise.
     */
    @JvmField
    var priority = PriorityEnum.MEDIUM

    /**
     * Stays false when init finds no wallet, which makes the starting priority MEDIUM.
     */
    private var isGasEditable = false

    val mutableSelectedWallet = MutableLiveData<TotalWalletModel>()
    val selectedWallet: MutableLiveData<TotalWalletModel> = mutableSelectedWallet
    val mutableGasEstimate = MutableLiveData<FeeUiState>()

    val gasEstimate: MutableLiveData<FeeUiState> = mutableGasEstimate


    val mutableIsDelayed = MutableLiveData<Boolean>()
    val isDelayed: MutableLiveData<Boolean> = mutableIsDelayed

    private val mutableErrorMessage = SingleLiveEvent<String>()
    val errorMessage: SingleLiveEvent<String> = mutableErrorMessage

    private val mutableSendEvent = SingleLiveEvent<Unit>()
    val sendEvent: SingleLiveEvent<Unit> = mutableSendEvent

    private val mutableException = SingleLiveEvent<TransactionException>()
    val exception: SingleLiveEvent<TransactionException> = mutableException

    val mutableTransaction = SingleLiveEvent<Transaction>()
    val transaction: SingleLiveEvent<Transaction> = mutableTransaction

    val mutableSendResult = SingleLiveEvent<Pair<Transaction, String?>>()
    val sendResult: SingleLiveEvent<Pair<Transaction, String?>> = mutableSendResult

    private val mutableDelayedResult =
        SingleLiveEvent<Pair<Flow<Pair<Transaction, VenomUnsignedMessageHandler>>, VenomDelayedMessageResponseDto?>>()
    val delayedResult: SingleLiveEvent<Pair<Flow<Pair<Transaction, VenomUnsignedMessageHandler>>, VenomDelayedMessageResponseDto?>> =
        mutableDelayedResult

    /**
     * Opens the fee editing screen with the current FeeState, and does nothing before a wallet is
     * loaded or the first estimate is stored. For IN_PAGE the screen gets MEDIUM and the
     * estimate's mid value. Otherwise it gets the current priority and the chosen fee, or mid
     * while none is chosen.
     */
    override fun updateGasFee() {
        val cs = feeState.value ?: return
        val tw = selectedWallet.value ?: return
        val preselectedGas =
            if (priority != PriorityEnum.IN_PAGE) selectedGasFees else null
        val p = if (priority != PriorityEnum.IN_PAGE) priority else PriorityEnum.MEDIUM
        val t = transferScreens.createTransactionFee(p, tw.network, cs, preselectedGas ?: cs.mid)
        router.navigate(t)
    }

    /**
     * The fee is recomputed in the background, so selectedGasFees keeps its old value until
     * estimateGas returns.
     */
    override fun setPriority(priority: PriorityEnum) {
        this.priority = priority
        launchTracked(null) { selectedGasFees = estimateGas() }
    }

    init {
        launchTracked(null) {
            run {
                // A wallet passed in the saved state wins over the provider lookup; if neither
                // gives one, the block below is skipped and estimateGas later returns null.
                val wallet =
                    selectedWalletLazy.value ?: selectedWalletRepository.walletFor(
                        providerLazy.value
                    )?.let { WalletMappers.toTotalWalletModel(it) }
                wallet?.let {
                    val addresses = listOf(WalletMappers.toTotalWalletDto(it))
                    val tokens = tokenRepository.getBalances(addresses)
                    // Uses the first returned entry's balance and falls back to the wallet's
                    // cached value when that lookup yields nothing.
                    val balance = tokens.firstOrNull()?.balanceCoin ?: wallet.valueCoin
                    walletRepository.updateWallet(
                        WalletMappers.toTotalWalletDto(it).copy(balanceCoin = balance),
                        false
                    )
                    // Set before the estimate is launched below, since estimateGas returns null
                    // while no wallet is selected.
                    mutableSelectedWallet.value = it.copy(valueCoin = balance)

                    // The request carries its own gas values, so the in-page fee option can be offered
                    isGasEditable =
                        it.network.isLondon && requestModel.gasPrice != null && requestModel.maxFeePerGas != null || requestModel.gasPrice != null

                }
                // Because && binds tighter than ||, isGasEditable is true whenever the request has
                // a gasPrice, on London networks or not, so such requests start on IN_PAGE.
                priority = if (isGasEditable) {
                    PriorityEnum.IN_PAGE
                } else {
                    PriorityEnum.MEDIUM
                }
                // Runs after priority is set, because estimateGas returns either the request-built
                // fee for IN_PAGE or the preset for the current priority.
                launchTracked(null) { selectedGasFees = estimateGas() }
            }
        }
    }


    /**
     * Handles executor parameters on a non-delayed request. Non-local parameters are sent at once
     * and their follow-up is handed to VenomExternalSendCoroutine, returning before resetState.
     * Local ones are only prepared, and a null preparation result is reported as a bare sendEvent
     * instead of a sendResult.
     */
    private suspend fun sendVenomLocalMessage() {
        val stranger = executorParams ?: return
        val tw = selectedWallet.value ?: return
        val network = tw.network
        showLoading()
        if (!stranger.isLocal) {
            val sendResult =
                browserRepository.sendVenomExternalMessage(stranger, network)
            val job = VenomExternalSendCoroutine(this, sendResult, stranger)
            launchJob(this, job::run)
            return
        }
        val result = browserRepository.prepareVenomExternalMessage(stranger, network)
        if (result != null) {
            mutableSendResult.value = result
        } else mutableSendEvent.value = Unit
        resetState()
    }


    /**
     * Handles executor parameters on a delayed request; the !! relies on onSendClick calling this
     * only when executorParams is non-null. A null preparation result publishes nothing, yet the
     * state is still reset.
     */
    private suspend fun sendVenomExternalMessage() {
        val tw = selectedWallet.value ?: return
        val network = tw.network
        showLoading()
        val result =
            browserRepository.prepareVenomSignedMessage(executorParams!!, network)
        if (result != null) mutableDelayedResult.value = result

        resetState()
    }


    /**
     * Delayed request without executor parameters; the !! calls throw when the request lacks
     * simulated or data, whereas sendTransactionViaBrowser returns early in that case.
     */
    private suspend fun sendVenomTransaction(
        tw: TotalWalletModel
    ) {
        showLoading()
        val result = browserRepository.sendDelayedMessage(
            tw.walletAddress,
            requestModel.to,
            requestModel.value,
            requestModel.simulated!!,
            requestModel.data!!,
            tw.network,
            null
        )
        if (result != null) {
            mutableDelayedResult.value = result
        }
        resetState()
    }

    private suspend fun sendEvmTransaction(tw: TotalWalletModel, gasDto: GasDto) {
        // Only IN_PAGE picks a special path: both EIP-1559 fields on a London network, or only
        // gasPrice; every branch sends through sendLegacyEvmTransaction.
        val hash = if (priority == PriorityEnum.IN_PAGE && requestModel.gasPrice != null && requestModel.maxFeePerGas != null && tw.network.isLondon) {
                transactionRepository.sendLegacyEvmTransaction(
                    walletAddress = tw.walletAddress,
                    toAddress = "",
                    network = tw.network,
                    value = BigInteger.ZERO,
                    coinValue = requestModel.value,
                    gasDto = gasDto,
                    useEip1559 = false,
                    contractAddress = requestModel.to,
                    data = requestModel.data
                )
            } else if(priority == PriorityEnum.IN_PAGE && requestModel.gasPrice != null){
                transactionRepository.sendLegacyEvmTransaction(
                    walletAddress = tw.walletAddress,
                    toAddress = "",
                    network = tw.network,
                    value = BigInteger.ZERO,
                    coinValue = requestModel.value,
                    gasDto = gasDto,
                    useEip1559 = false,
                    contractAddress = requestModel.to,
                    data = requestModel.data
                )
            } else {
                transactionRepository.sendLegacyEvmTransaction(
                    walletAddress = tw.walletAddress,
                    toAddress = "",
                    network = tw.network,
                    value = BigInteger.ZERO,
                    coinValue = requestModel.value,
                    gasDto = gasDto,
                    useEip1559 = false,
                    contractAddress = requestModel.to,
                    data = requestModel.data
                )
            }
        // A null or empty hash records nothing. Otherwise the call is saved as pending, tagged
        // with the wallet token whose address matches the request target ignoring case, or with no
        // token when none matches, and the hash is posted on errorMessage.
        if (!hash.isNullOrEmpty()) {
            val pendingTxToken = tw.tokens.find { token ->
                token.tokenAddress.equals(requestModel.to, ignoreCase = true)
            }
            val dto = pendingTxToken?.let(WalletMappers::toTokenDto)
            val pendingTx = PendingTransactionDto(
                tw.network,
                tw.apiId,
                tw.walletAddress,
                requestModel.to,
                hash,
                444,
                dto,
                false,
                BigDecimal.ZERO,
                1024
            )
            pendingTransactionsRepository.savePendingTransaction(pendingTx)
            mutableErrorMessage.value = hash
        }
    }

    /**
     * Unverified clicks go to PIN verification and send nothing. Verified ones dispatch by network
     * group and other groups do nothing; only TransactionException is caught and published, while
     * other errors leave this block.
     */
    fun onSendClick(verified: Boolean) {
        if (!verified) {
            router.navigate(authScreens.pinScreen(PinState.VERIFY))
            return
        }
        launchTracked("transaction sending") {
            run {
                val tw = selectedWallet.value ?: return@run
                try {
                    when (tw.network.networkGroup) {
                        AddressTypeEnum.EVM -> {
                            // An IN_PAGE priority on a request without gasPrice leaves this null,
                            // so the click ends silently.
                            val selected = selectedGasFees ?: return@run
                            val dto = selected.toGasDto()
                            sendEvmTransaction(tw, dto)
                        }

                        AddressTypeEnum.VENOM -> {
                            // The four checks cover every pairing of executorParams with the delay
                            // flag. Absent and delayed sends a delayed message; absent and not
                            // delayed goes through sendTransactionViaBrowser. Present and delayed
                            // prepares a signed message; present and not delayed goes to
                            // sendVenomLocalMessage.
                            if (executorParams == null && isDelayedRequest) {
                                sendVenomTransaction(tw)
                                return@run
                            }
                            if (executorParams == null && !isDelayedRequest) {
                                sendTransactionViaBrowser(tw)
                                return@run
                            }
                            if (executorParams != null && isDelayedRequest) {
                                sendVenomExternalMessage()
                                return@run
                            }
                            if (executorParams != null && !isDelayedRequest) {
                                sendVenomLocalMessage()
                                return@run
                            }
                        }

                        else -> {}
                    }
                } catch (e: TransactionException) {
                    mutableException.value = e
                }
            }
        }
    }


    /**
     * Non-delayed request without executor parameters. Returns before showing loading when
     * simulated or data is missing or data is empty. Otherwise only the first element of the send
     * result, or null, is handed to VenomSendContractJob, and state is not reset here.
     */
    private suspend fun sendTransactionViaBrowser(tw: TotalWalletModel) {
        requestModel.simulated ?: return
        requestModel.data ?: return
        if (requestModel.data!!.isEmpty()) return
        showLoading()
        val sendResult = browserRepository.sendDelayedMessage(
            tw.walletAddress,
            requestModel.to,
            requestModel.value,
            requestModel.simulated!!,
            requestModel.data!!,
            tw.network,
            null
        )?.first

        launchJob(this, VenomSendContractJob(this, sendResult)::run)

    }

    /**
     * Returns null without a wallet or when the repository gives no estimate. For Venom the raw
     * estimate is returned as is and feeState is left untouched.
     */
    internal suspend fun estimateGas(): GasModel? {
        val tw = selectedWallet.value ?: return null
        val estimation = transactionRepository.estimateGas(
            contractAddress = requestModel.to,
            userAddress = requestModel.from,
            data = requestModel.data.orEmpty(),
            networkType = tw.network
        )
        estimation ?: return null
        val g = estimation.toGasModel()
        if(tw.network.networkGroup == AddressTypeEnum.VENOM) return g
        val averageGasLimit = BigDecimal(g.gasLimit)
        val gasLimitScale = PriorityEnum.MEDIUM.gasLimitScale
        // Fallback limit, used only when the request has no gasLimit of its own. Example: a
        // gasLimit of 21000 with a scale of 1.5 gives 31500.0, which is rounded half up to 31500.
        val scaledAverageGasLimit =
            averageGasLimit.multiply(BigDecimal.valueOf(gasLimitScale)).setScale(0, RoundingMode.HALF_UP)
                .toBigInteger()
        val tn = tw.network
        // Fee built from the gas values supplied by the request, used for the in-page option
        val delayedEstimate =
            if (tn.isLondon && requestModel.gasPrice != null && requestModel.maxFeePerGas != null) {
                // London network with both request fields: maxFeePerGas goes first and gasPrice
                // third. The next branch takes every other request with a gasPrice, including
                // London ones missing maxFeePerGas.
                GasModel(requestModel.maxFeePerGas!!, requestModel.gasLimit ?: scaledAverageGasLimit, requestModel.gasPrice!!)
            } else if (requestModel.gasPrice != null) {
                GasModel(requestModel.gasPrice!!, requestModel.gasLimit ?: scaledAverageGasLimit, 4)
            } else null
        // All three presets come from the same raw estimate and the network's London flag; storing
        // them in feeState is what updateGasFee later reads.
        val low =
            g.applyPriority(PriorityEnum.LOW, tn.isLondon, false)
        val medium =
            g.applyPriority(PriorityEnum.MEDIUM, tn.isLondon, false)
        val fast =
            g.applyPriority(PriorityEnum.HIGH, tn.isLondon, false)
        val estimate = FeeState(
            low,
            medium,
            fast,
            delayedEstimate
        )
        feeState.value = estimate
        // For IN_PAGE the result is the request-built fee, which is null without a request
        // gasPrice; both shown callers store it in selectedGasFees.
        return if (priority != PriorityEnum.IN_PAGE) g.applyPriority(
            priority,
            tn.isLondon,
            false
        ) else delayedEstimate
    }

    /**
     * Null when the saved state holds no VenomExternalMessageParams; whether it is present picks
     * the Venom send path in onSendClick.
     */
    val executorParams
        get() = executorParamsLazy.value

    /**
     * Every sender and estimateGas read through this, so they all share one request parsed on
     * first access.
     */
    val requestModel
        get() = requestModelLazy.value
}
