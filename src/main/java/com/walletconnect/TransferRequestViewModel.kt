/*
 * Drives the screen for a transfer that arrives as a request: it reads the request and its options
 * from SavedStateHandle, resolves the wallet and the coin or token being sent, and publishes them
 * through LiveData. Construction sets the starting priority and starts the gas worker through
 * refreshGas. loadGasFees gets an estimate from TransactionRepository, posts the low, medium, high
 * and custom fees to feeState, and returns the fee for the current priority. onSendClick sends
 * only when called with true, and then routes by network group: EVM sends with gasModel, and Venom
 * sends a delayed or a streamed message. Hashes, transactions and errors come out as one-shot
 * events.
 */
package com.walletconnect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.flow.Flow
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.data.dto.browser.results.venom.Transaction
import fenbenia.digital.data.dto.browser.results.venom.VenomDelayedMessageResponseDto
import fenbenia.digital.data.dto.wallet.PriorityEnum
import fenbenia.digital.data.dto.wallet.TokenMetadataDto

/**
 * router goes to BaseViewModel2; selectedWalletRepository and state are plain constructor
 * parameters, read only in init and in the lazy properties below.
 */
class TransferRequestViewModel(
    router: Router,
    selectedWalletRepository: SelectedWalletRepository,
    state: SavedStateHandle,
    private val contextRepository: ContextRepository,
    private val transactionRepository: TransactionRepository,
    private val transferScreens: TransferScreens,
    private val authScreens: AuthScreens,
    private val venomSubscriptionHandler: GlobalVenomSubscription,
    val tokenRepository: TokenRepository,
    private val browserRepository: BrowserRepository,
    val walletRepository: WalletRepository,
    private val pendingTransactionsRepository: PendingTransactionsRepository
) : BaseViewModel2(router) {

    private val _tokenInfo = MutableLiveData<TokenResult>()
    val tokenInfo: LiveData<TokenResult>
        get() = _tokenInfo
    private val _requestState = MutableLiveData<TransferRequestState>()
    val requestState: LiveData<TransferRequestState>
        get() = _requestState
    val requestModel by lazy {
        // The first read throws when REQUEST_MODEL is missing or is not TransactionData, and that
        // first read happens inside init's coroutine.
        state.get<Any?>("REQUEST_MODEL") as? TransactionData ?: throw Exception()
    }
    /**
     * An empty string means no refundable fee, and the Venom calls then pass null. Any other text
     * is parsed with BigInteger(String), which throws on non-numeric text.
     */
    val refundableFee by lazy {
        (state.get<Any?>("REFUNDABLE_FEE") as? String).orEmpty()
    }
    /**
     * Null when absent, in which case init falls back to the repository's wallet for provider.
     */
    private val selectedWalletFromState by lazy {
        state.get<Any?>("SELECTED_WALLET") as? TotalWalletModel
    }
    val tokenAddress by lazy {
        state.get<Any?>("TOKEN_ADDRESS") as? String
    }
    private val body by lazy {
        state.get<Any?>("BODY") as? String
    }
    /**
     * Only an exact true picks the delayed Venom path; null and false both stream the message.
     */
    private val isDelayed by lazy {
        state.get<Any?>("IS_DELAYED") as? Boolean
    }
    val provider by lazy {
        // Parsed from the PROVIDER string, which may itself be null.
        AddressTypeEnum.fromInPageProviderString(state.get<Any?>("PROVIDER") as? String)
    }

    /**
     * Set in init from the request's own fee fields, and it decides whether priority starts at
     * IN_PAGE or MEDIUM.
     */
    private var isDexTransfer = false
    /**
     * IN_PAGE means the request's own fee values are used; setPriority changes this and re-runs
     * the gas worker.
     */
    @JvmField var priority = PriorityEnum.MEDIUM
    private val _sendEnabled = MutableLiveData<Boolean>()
    val sendEnabled: LiveData<Boolean>
        get() = _sendEnabled
    private val _transactionHash = SingleLiveEvent<String>()
    val transactionHash: SingleLiveEvent<String>
        get() = _transactionHash
    private val _transaction = SingleLiveEvent<Transaction>()
    val transaction: SingleLiveEvent<Transaction>
        get() = _transaction
    /**
     * Pairs the stream of Venom transactions and their handlers with the delayed message response;
     * only prepareVenomTransfer sets it.
     */
    private val _transferResult =
        SingleLiveEvent<Pair<Flow<Pair<Transaction, VenomUnsignedMessageHandler>>, VenomDelayedMessageResponseDto?>>()
    val transferResult
        get() = _transferResult
    private val _error = SingleLiveEvent<TransactionException>()
    val error: LiveData<TransactionException>
        get() = _error

    private val _selectedWallet = MutableLiveData<TotalWalletModel>()
    val selectedWallet: LiveData<TotalWalletModel>
        get() = _selectedWallet

    /**
     * The fee used for sending. While it is null, sendEvmTransfer does nothing; the gas worker
     * reaches it as customGasFee.
     */
    private var gasModel: GasModel? = null

    /** The fee of the chosen speed, in coins and dollars, for the fee line. */
    val fees = MutableLiveData<FeeUiState>()

    /** The requested token's metadata; none for a coin transfer, whose token balance the gas worker does not check. */
    val mutableTokenInfo = MutableLiveData<TokenMetadataDto>()

    init {
        launchSafe(null) {
            // run lets a missing token metadata result leave through return@run, which also skips
            // setting priority and refreshGas below.
            run {
                val wallet = selectedWalletFromState
                    ?: selectedWalletRepository.walletFor(provider)?.let(WalletMappers::toTotalWalletModel)
                // Without a wallet nothing is loaded, but priority still becomes MEDIUM
                // (isDexTransfer stays false) and the gas worker still starts.
                if (wallet != null) {
                    showLoading()
                    // The network price text is parsed to BigDecimal; a null or unparseable result
                    // falls back to the wallet's stored price, e.g. "1850.5" gives 1850.5.
                    val currencyPrice = tokenRepository.getNetworkPrice(wallet.network)
                        ?.toBigDecimalOrNull() ?: wallet.priceForCoin
                    // The refreshed price is persisted before the wallet with that price is
                    // published.
                    walletRepository.updateWallet(
                        WalletMappers.toTotalWalletDto(wallet).copy(priceForCoin = currencyPrice),
                        false
                    )
                    _selectedWallet.value = wallet.copy(
                        priceForCoin = currencyPrice
                    )
                    // Example: on a London network, a request with both gasPrice and maxFeePerGas
                    // counts; with only gasPrice it does not, unless gasLimit is set, which counts
                    // on any network.
                    val network = wallet.network
                    // the request carries its own fee values
                    isDexTransfer = (network.isLondon
                            && requestModel.gasPrice != null
                            && requestModel.maxFeePerGas != null) || requestModel.gasLimit != null
                    // A null or empty tokenAddress means the network's own coin, so its decimals,
                    // currency, icon and fresh price describe the transfer.
                    if (tokenAddress.isNullOrEmpty()) {
                        _tokenInfo.value = TokenResult(
                            network.decimals,
                            network.currency,
                            currencyPrice,
                            iconUri = network.icon
                        )
                    } else {
                        val tokenMeta = tokenRepository.getTokenMetadata(
                            address = tokenAddress!!,
                            network = network
                        ) ?: return@run
                        mutableTokenInfo.value = tokenMeta
                        // The wallet's own entry for the token is found by case-insensitive
                        // address and supplies price and logo; without one, the price is zero and
                        // the logo is null.
                        val sameToken = wallet.tokens.find {
                            it.tokenAddress.equals(
                                tokenAddress,
                                ignoreCase = true
                            )
                        }
                        // Falls back to 1 decimal and an empty symbol when the metadata lacks
                        // them.
                        _tokenInfo.value = TokenResult(
                            decimals = tokenMeta.decimals?.toInt() ?: 1,
                            currency = tokenMeta.symbol ?: "",
                            price = sameToken?.coefficientUsd
                                ?: BigDecimal.ZERO,
                            logo = sameToken?.logo
                        )
                    }
                }
                priority = if (isDexTransfer) PriorityEnum.IN_PAGE else PriorityEnum.MEDIUM
                refreshGas()
            }
        }
    }

    suspend fun loadGasFees(): GasModel? {
        _selectedWallet.value?.let { wallet ->
            return transactionRepository.estimateGas(
                network = wallet.network,
                rootContractAddress = tokenAddress.orEmpty(),
                amount = if (!tokenAddress.isNullOrEmpty()) requestModel.value else BigInteger.ZERO,
                venomAmount = if (tokenAddress.isNullOrEmpty()) requestModel.value else BigInteger.ZERO,
                isNative = tokenAddress.isNullOrEmpty(),
                fromAccount = requestModel.from,
                toAccount = requestModel.to
            )?.toGasModel()?.let { networkTypeGas ->
                val customGas = if (wallet.network.isLondon
                    && requestModel.gasPrice != null
                    && requestModel.maxFeePerGas != null
                ) {
                    GasModel(
                        requestModel.maxFeePerGas!!,
                        GasConstants.MIN_GAS_LIMIT,
                        requestModel.gasPrice!!
                    )
                } else if (requestModel.gasLimit != null) {
                    GasModel(
                        requestModel.gasLimit!!,
                        GasConstants.MIN_GAS_LIMIT,
                        4
                    )
                } else null
                // All three speeds come from the same estimate, and are posted with customGas
                // through postValue so any thread may run this.
                val lowGas = networkTypeGas.applyPriority(PriorityEnum.LOW, wallet.network.isLondon, true)
                val mediumGas = networkTypeGas.applyPriority(PriorityEnum.MEDIUM, wallet.network.isLondon, true)
                val highGas = networkTypeGas.applyPriority(PriorityEnum.HIGH, wallet.network.isLondon, true)
                feeState.postValue(FeeState(
                    lowGas,
                    mediumGas,
                    highGas,
                    customGas
                ))

                // IN_PAGE returns customGas as it is, even when null; any other priority returns
                // the estimate adjusted for that priority.
                return if (priority == PriorityEnum.IN_PAGE) {
                    customGas
                } else networkTypeGas.applyPriority(priority, wallet.network.isLondon, true)
            }
        }
        // Also reached when no wallet has been selected yet.
        return null
    }

    private suspend fun sendEvmTransfer(wallet: TotalWalletModel) {
        // A null gasModel means nothing is sent and no event fires.
        gasModel
            ?.toGasDto()
            ?.let {
                try {
                    // Every branch sends through send; the EVM repository picks EIP-1559 or legacy
                    // by the network's isLondon.
                    val transactionHash = if (priority == PriorityEnum.IN_PAGE
                        && requestModel.gasPrice != null
                        && requestModel.maxFeePerGas != null
                        && wallet.network.isLondon
                    ) {
                        transactionRepository.send(
                            fromAddress = wallet.walletAddress,
                            toAddress = requestModel.to,
                            networkTypeEnum = wallet.network,
                            tokenValue = BigInteger.ZERO,
                            coinValue = requestModel.value,
                            gas = it,
                            isNative = true,
                            tokenContract = ""
                        )
                    } else if (priority == PriorityEnum.IN_PAGE && requestModel.gasLimit != null) {
                        transactionRepository.send(
                            fromAddress = wallet.walletAddress,
                            toAddress = requestModel.to,
                            networkTypeEnum = wallet.network,
                            tokenValue = BigInteger.ZERO,
                            coinValue = requestModel.value,
                            gas = it,
                            isNative = true,
                            tokenContract = ""
                        )
                    } else {
                        transactionRepository.send(
                            fromAddress = wallet.walletAddress,
                            toAddress = requestModel.to,
                            networkTypeEnum = wallet.network,
                            tokenValue = BigInteger.ZERO,
                            coinValue = requestModel.value,
                            gas = it,
                            isNative = true,
                            tokenContract = ""
                        )
                    }
                    // With no hash, nothing is saved as pending and no event fires.
                    if (transactionHash.isNullOrEmpty()) return
                    // The pending record is saved before the hash is published, with the request
                    // value turned into a BigDecimal.
                    val transaction = PendingTransactionDto(
                        wallet.network,
                        wallet.apiId,
                        wallet.walletAddress,
                        requestModel.to,
                        transactionHash,
                        333,
                        null,
                        true,
                        BigDecimal(requestModel.value),
                        1024
                    )
                    pendingTransactionsRepository.savePendingTransaction(transaction)
                    _transactionHash.value = transactionHash
                } catch (e: TransactionException) {
                    _error.value = e
                }
            }
    }

    /**
     * Needs requestModel.simulated to be non-null, since !! throws otherwise. The result is
     * published only when the repository returns one, and resetState runs in both cases.
     */
    private suspend fun prepareVenomTransfer(wallet: TotalWalletModel) {
        showLoading()
        browserRepository.sendDelayedMessage(
            senderAddress = wallet.walletAddress,
            receiverAddress = requestModel.to,
            amount = requestModel.value,
            bounce = requestModel.simulated!!,
            body = body,
            networkType = wallet.network,
            refundableFee = refundableFee.takeIf { it.isNotEmpty() }?.let { BigInteger(it) }
        )?.let {
            _transferResult.value = it
        }
        resetState()
    }

    private suspend fun observeVenomTransfer(wallet: TotalWalletModel) {
        // Returns before showing loading, so nothing is sent.
        if (requestModel.simulated == null) return
        showLoading()
        val transactions = browserRepository.sendMessage(
            senderAddress = wallet.walletAddress,
            receiverAddress = requestModel.to,
            amount = requestModel.value,
            bounce = requestModel.simulated!!,
            body = body,
            networkType = wallet.network,
            refundableFee = refundableFee.takeIf { it.isNotEmpty() }?.let { BigInteger(it) }
        )
        // sendMessage has already run; each transaction the stream emits resets the state and is
        // published as a one-shot event.
        launchTracked {
            transactions.collect {
                resetState()
                _transaction.value = it
            }
        }
    }

    @Suppress("LongMethod")
    fun onSendClick(enterPinRequest: Boolean) {
        if (!enterPinRequest) {
            router.navigate(
                authScreens.pinScreen(pinState = PinState.VERIFY)
            )
        } else {
            launchSafe("transaction sending") {
                run {
                    _selectedWallet.value?.let { wallet ->
                        when (wallet.network.networkGroup) {
                            AddressTypeEnum.EVM -> {
                                sendEvmTransfer(wallet)
                            }
                            AddressTypeEnum.VENOM -> {
                                if (isDelayed == true) prepareVenomTransfer(wallet)
                                else observeVenomTransfer(wallet)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing until feeState and a wallet are set. The fee screen shows IN_PAGE as MEDIUM,
     * and its current fee is gasModel unless the priority is IN_PAGE or gasModel is null, in which
     * case it is the mid fee.
     */
    fun onNetworkFeeClick() {
        feeState.value?.let { gasFee ->
            _selectedWallet.value?.let { wallet ->
                router.navigate(
                    transferScreens.createTransactionFee(
                        if (priority == PriorityEnum.IN_PAGE) PriorityEnum.MEDIUM else priority,
                        wallet.network,
                        gasFee,
                        (if (priority != PriorityEnum.IN_PAGE) gasModel else null) ?: gasFee.mid
                    )
                )
            }
        }
    }

    override fun setPriority(priority: PriorityEnum) {
        this.priority = priority
        refreshGas()
    }

    private fun refreshGas() {
        // Each call starts a fresh worker in a tracked coroutine, which is handed this view model.
        launchTracked(null) {
            GasAndTimeCoroutine2(this).run()
        }
    }

    // The gas worker's names for this view model's fee state.
    var customGasFee: GasModel? by this::gasModel
    val mutableSelectedWallet get() = _selectedWallet
    val mutableSendEnabled get() = _sendEnabled
    val mutableFees get() = fees

    /**
     * Lets outside callers, such as the gas worker, reach the base class's resetState.
     */
    fun clearGasState() = resetState()
}
