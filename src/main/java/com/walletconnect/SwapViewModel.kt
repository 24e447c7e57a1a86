/*
 * Holds the state of a token swap screen: the tokens to pay and to get, the entered amount and its
 * USD value, the fee, slippage and route options, all published to the UI as LiveData. Token
 * picks, amount edits, slippage and priority choices update plain fields and then call
 * publishUiState or postSwapInfo, which rebuild a SwapState from those fields, so the fields must
 * be set before the publish call. The selected-wallet flow, collected from init, resets the pair
 * whenever the wallet changes. Three background jobs start in onStart and onResume and are
 * cancelled in onStop and onPause, so the host must forward those lifecycle calls.
 */
package com.walletconnect

import kotlin.Unit
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import fenbenia.digital.data.dto.oneinch.QuoteResultDto
import fenbenia.digital.data.dto.wallet.PriorityEnum

class SwapViewModel(
    router: Router,
    private val walletScreens: WalletScreens,
    val swapScreens: SwapScreens,
    private val transferScreens: TransferScreens,
    val selectedWalletRepository: SelectedWalletRepository,
    val swapRepository: SwapRepository,
    private val tokenRepository: TokenRepository,
    val transactionRepository: TransactionRepository,
    val pendingTransactionsRepository: PendingTransactionsRepository
) : BaseViewModel(router) {

    companion object {
        /**
         * Factor applied by withGasBuffer; 1.25 is exact in binary, so building it from a double
         * adds no error.
         */
        private val GAS_LIMIT_MULTIPLIER = BigDecimal(1.25)
        private val DUST_THRESHOLD = BigDecimal(0.00001)
        /** The slippage presets of the slippage sheet, in its row order. */
        val SLIPPAGES = listOf(BigDecimal("0.1"), BigDecimal("0.5"), BigDecimal.ONE, BigDecimal("2"))
    }

    /**
     * Mirrored into mutablePriority by setPriority; read when the option rows and the custom fee
     * screen are built.
     */
    var selectedPriority: PriorityEnum = PriorityEnum.MEDIUM

    val mutableSwapToken = MutableLiveData<TotalWalletModel>()
    val swapToken: MutableLiveData<TotalWalletModel> = mutableSwapToken
    private val mutableSufficientBalance = MutableLiveData<Boolean>()
    val sufficientBalance: MutableLiveData<Boolean> = mutableSufficientBalance
    /**
     * Starts at one, so priorityAmount can emit before setMultiplier is ever called.
     */
    private val mutableMultiplier = MutableLiveData<BigDecimal>(BigDecimal.ONE)
    private val mutableUiState = MutableLiveData<SwapState>()
    val uiState4: MutableLiveData<SwapState> = mutableUiState
    private val mutableSwapInfo = MutableLiveData<List<SwapOption>>()
    val swapInfo: MutableLiveData<List<SwapOption>> = mutableSwapInfo
    /**
     * Starts at the 0.5 preset, the second entry of SLIPPAGES; values from
     * onCustomSlippageSelected need not be a preset.
     */
    val slippageState = MutableLiveData<BigDecimal>(BigDecimal("0.5"))

    val mutableRoutes = MutableLiveData<List<PendingTransactionDto>>()
    val routes: MutableLiveData<List<PendingTransactionDto>> = mutableRoutes

    val mutableFeeInfo = MutableLiveData<FeeState>()
    val feeInfo: MutableLiveData<FeeState> = mutableFeeInfo

    private val mutableGasLimit = MutableLiveData<BigInteger>(BigInteger.ZERO)
    val gasLimit: MutableLiveData<BigInteger> = mutableGasLimit

    private val mutableAmountPair = MutableLiveData<Pair<BigDecimal, BigDecimal>>()
    val amountPair: MutableLiveData<Pair<BigDecimal, BigDecimal>> = mutableAmountPair

    /**
     * Reset to null each time openSwapScreen runs.
     */
    val mutableQuote = MutableLiveData<QuoteResultDto?>(null)

    /**
     * Seeded from selectedPriority, so together with the multiplier default, priorityAmount has
     * both of its inputs from the start.
     */
    private val mutablePriority = MutableLiveData<PriorityEnum>(selectedPriority)
    val mutableSwapCompleted = SingleLiveEvent<Unit>()
    val swapCompleted = mutableSwapCompleted

    /**
     * quoteJob and priceJob live from onResume to onPause; feeJob lives from onStart to onStop.
     */
    private var quoteJob: Job? = null
    private var priceJob: Job? = null
    private var feeJob: Job? = null

    /**
     * Flipped by reverseTokensPair and passed into SwapData; no amount here depends on it.
     */
    private var exchangeRateInverted = false

    var sourceCoin: TokenModel? = null
    var targetCoin: TokenModel? = null

    var tokenAmount = BigDecimal.ZERO
    var toTokenAmount: BigDecimal? = null
    private var tokenUsdAmount: BigDecimal? = null
    var toUsdAmount: BigDecimal? = null

    /**
     * Filled by loadUsdPrices; while it is null, setTokenAmount falls back to the token's
     * coefficientUsd.
     */
    private var sourceUsdPrice: BigDecimal? = null
    var targetUsdPrice: BigDecimal? = null

    var gasFee: GasModel? = null

    /**
     * Model form of the selected wallet, set by the collector in init; its network's
     * isSwapSupported flag goes into each state and counts as true when absent.
     */
    var swapToken2: TotalWalletModel? = null

    private var isRefreshing = false

    /**
     * Rounds half up to a whole unit: 21000 becomes 26250, and 100001 gives 125001.25, which
     * rounds to 125001.
     */
    fun withGasBuffer(gasLimit: BigInteger): BigInteger =
        BigDecimal(gasLimit).multiply(GAS_LIMIT_MULTIPLIER)
            .setScale(0, RoundingMode.HALF_UP).toBigInteger()

    /**
     * Fetches both prices in one request keyed by coingeckoId; a token without an id, or one whose
     * id is missing from the result, keeps its previous price.
     */
    suspend fun loadUsdPrices() {
        val ids = mutableListOf<String>()
        sourceCoin?.coingeckoId?.let { ids.add(it) }
        targetCoin?.coingeckoId?.let { ids.add(it) }

        val prices = tokenRepository.getPriceForUsd(ids)

        sourceCoin?.coingeckoId?.let { id ->
            prices[id]?.let { sourceUsdPrice = it.usd }
        }
        targetCoin?.coingeckoId?.let { id ->
            prices[id]?.let { targetUsdPrice = it.usd }
        }
    }

    /**
     * Posts the loading state only when the source, target and USD amount are all set; any null
     * returns before the LiveData is touched.
     */
    fun postSwapInfo() {
        mutableUiState.value = SwapState.LoadingSwapData(
            sourceCoin ?: return,
            targetCoin ?: return,
            tokenAmount,
            tokenUsdAmount ?: return,
            hasSufficientBalance(),
            swapToken2?.network?.isSwapSupported ?: true
        )
    }

    /**
     * The pending-transactions job runs from here until onStop cancels it.
     */
    fun onStart() {
        feeJob = launchTracked { ObservePendingTransactionsCoroutine(this).invokeSuspend() }
    }

    fun onStop() {
        feeJob?.cancel()
    }

    /**
     * Both jobs run until onPause cancels them through cancelJobs.
     */
    fun onResume() {
        quoteJob = launchTracked { observeQuoteChanges(this) }
        priceJob = launchTracked { ObserveGasPriceChangesCoroutine(this)() }
    }

    fun onPause() = cancelJobs()

    fun cancelJobs() {
        quoteJob?.cancel()
        priceJob?.cancel()
    }

    /**
     * A zero amount passes once a source is set. For a native token, the balance must exceed
     * amount plus max fee: a balance of 1.0 with an amount of 0.9 and a fee of 0.05 passes,
     * because 1.0 > 0.95, and equal values fail. Otherwise the token balance must exceed the
     * amount, and the wallet's own coin must exceed the fee. A missing swap wallet or coin value
     * fails, and an unset gasFee counts as no fee.
     */
    private fun hasSufficientBalance(): Boolean {
        val source = sourceCoin ?: return false
        if (tokenAmount.signum() == 0) return true
        val swapToken = mutableSwapToken.value ?: return false

        val tokenNetworkBalance = swapToken.valueCoin ?: return false
        val minFee = gasFee?.getMaxFeeEth() ?: BigDecimal.ZERO
        val tokenBalance = source.balanceToken

        return if (source.isNative) {
            tokenBalance > tokenAmount + minFee
        } else {
            val tokenValid = tokenBalance > tokenAmount
            val coinValid = tokenNetworkBalance > minFee
            coinValid && tokenValid
        }
    }

    /**
     * Updates the field and its LiveData together so priorityAmount sees the change, then rebuilds
     * the option rows.
     */
    fun setPriority(priority: PriorityEnum) {
        selectedPriority = priority
        mutablePriority.value = priority
        postOptions()
    }

    /** The speed, slippage and route rows under the amounts. */
    private fun postOptions() {
        // The slippage row shows the plain number with a percent sign, so 0.5 reads as 0.5%.
        mutableSwapInfo.value = listOf(SwapOption.TxSpeedOption(selectedPriority.name), SwapOption.SlippageOption("${slippageState.value?.toPlainString()}%"), SwapOption.OneInchOption.INSTANCE)
    }

    /**
     * Clears the quote first, so it is cleared even when no swap wallet is set and nothing opens.
     */
    fun openSwapScreen() {
        mutableQuote.value = null
        val swapToken = mutableSwapToken.value
        if (swapToken != null) {
            val screen = swapScreens.newState(swapToken, targetCoin, false)
            router.navigateTo(screen)
        }
    }

    fun onTokenToPaySelected(token: TokenModel) {
        sourceCoin = token
        publishUiState()
    }

    fun onTokenToGetSelected(token: TokenModel) {
        targetCoin = token
        publishUiState()
    }

    /** Swaps the tokens to pay and to get. */
    fun swapTokens() {
        // Needs a target; a null source moves to the target side, leaving nothing to get.
        val target = targetCoin ?: return
        targetCoin = sourceCoin
        sourceCoin = target
        publishUiState()
    }

    fun reverseTokensPair() {
        exchangeRateInverted = !exchangeRateInverted
        publishUiState()
    }

    fun chooseSlippageIndex(index: Int) {
        // index must be 0 to 3; any other value makes the list lookup throw
        // IndexOutOfBoundsException.
        slippageState.value = SLIPPAGES[index]
        postOptions()
    }

    /** Picks low, medium or high; 3, custom, opens the fee screen, whose choice comes back as GAS_RESULT. */
    fun changePriority(index: Int) {
        if (index < 3) return setPriority(PriorityEnum.values()[index])
        // Index 3 or higher opens the fee screen, but only when the swap wallet has a network;
        // otherwise nothing happens.
        val network = mutableSwapToken.value?.network ?: return
        router.navigateTo(transferScreens.createTransactionFee(selectedPriority, network, feeInfo.value, gasFee))
    }

    /** Only 1inch routes swaps, so index 0 is the one route. */
    var selectedRoute = 0
        private set

    fun setSelectedRoute(index: Int) {
        // Stores the index as given, with no range check.
        selectedRoute = index
    }

    /** The custom slippage screen, opened with the current slippage. */
    fun openCustomSlippage() = router.navigateTo(swapScreens.newMessage(slippageState.value?.toPlainString()))

    fun onCustomSlippageSelected(slippage: BigDecimal) {
        slippageState.value = slippage
        postOptions()
    }

    fun onGasPriceSelected(result: Pair<PriorityEnum, GasModel>) {
        // The gas model is stored before setPriority, so the rebuilt rows and later balance checks
        // use the new fee.
        gasFee = result.second
        setPriority(result.first)
    }

    fun openSelectTokenToPay() {
        // Unlike openSwapScreen, this passes the current source token and true, and leaves the
        // quote untouched.
        mutableSwapToken.value?.let { router.navigateTo(swapScreens.newState(it, sourceCoin, true)) }
    }

    fun openWallets() = router.navigateTo(walletScreens.createWalletsRoute("TAB_SWAP"))

    fun openAddPrivateKey() = router.navigateTo(walletScreens.createWalletImportProvider(null))

    fun setMultiplier(value: BigDecimal) {
        mutableMultiplier.value = value
    }

    /**
     * Spaces are removed first, so "1 000" becomes 1000. Text the validator rejects leaves the
     * previous amount in place, and an empty field counts as zero. The amount and its USD value
     * are stored, posted as a pair, and the loading state is refreshed; a source token is
     * required.
     */
    fun setTokenAmount(amount: String) {
        val cleanAmount = amount.replace(" ", "")
        val source = sourceCoin ?: return
        if (!AddressValidator.isValid(cleanAmount) && cleanAmount.isNotEmpty()) return
        val amountValue = if (cleanAmount.isNotEmpty()) cleanAmount.toBigDecimal() else BigDecimal.ZERO

        val priceToUse = sourceUsdPrice ?: source.coefficientUsd
        val usdAmount = amountValue.scaleOrZero(priceToUse)
        tokenAmount = amountValue
        tokenUsdAmount = usdAmount
        mutableAmountPair.value = Pair(amountValue, usdAmount)
        postSwapInfo()
    }

    /**
     * Returns null without posting when no source is set, and Unit otherwise. It posts the loading
     * state first, then replaces it with SwapData built from the same fields.
     */
    fun publishUiState(): Unit? {
        val source = sourceCoin ?: return null
        postSwapInfo()
        val target = targetCoin
        val timeLimit = tokenAmount.stripTrailingZeros() != BigDecimal.ZERO
        // A swap needs a target, a nonzero amount, a quoted output amount, both USD values and
        // enough balance.
        val canSwap = target != null && timeLimit &&
                toTokenAmount != null && tokenUsdAmount != null && toUsdAmount != null &&
                hasSufficientBalance()

        // The impact is the gap between the USD paid and the USD received: paying 100 and
        // receiving 97 gives an impact of 3, which is also 3 percent.
        val impactUsd = if (tokenUsdAmount != null) {
            (tokenUsdAmount ?: BigDecimal.ZERO).subtract(toUsdAmount ?: BigDecimal.ZERO).abs()
        } else {
            BigDecimal.ZERO
        }

        val impactPercent = if (tokenUsdAmount != null && tokenUsdAmount != BigDecimal.ZERO) {
            // divideSafely may return null, which the text and the state both treat as zero.
            impactUsd.divideSafely(tokenUsdAmount!!)
                ?.multiply(BigDecimal.valueOf(100))
        } else {
            BigDecimal.ZERO
        }

        val impactUsdText = impactUsd.formatPlain(2).padDecimals()
        val impactText = "-$" + impactUsdText + " (" +
                (impactPercent ?: BigDecimal.ZERO).formatPlain(2) + "%)"

        postOptions()
        mutableUiState.value = SwapState.SwapData(
            source, target, tokenAmount, toTokenAmount, tokenUsdAmount, toUsdAmount, impactPercent ?: BigDecimal.ZERO, impactText,
            exchangeRateInverted, target != null, canSwap, hasSufficientBalance(), swapToken2?.network?.isSwapSupported ?: true
        )
        return Unit
    }

    /**
     * The latest priority paired with the latest multiplier, wired up in init.
     */
    val priorityAmount: MediatorLiveData<Pair<PriorityEnum, BigDecimal>?>

    init {
        // Emits the latest priority together with the latest multiplier once both are known
        val combined = MediatorLiveData<Pair<Any?, Any?>>()
        var lastPriority: Any? = null
        var lastMultiplier: Any? = null
        // Each source stores its value in a local, so the other source can pair with it; a null
        // value is remembered but does not emit.
        combined.addSource(mutablePriority) { priority ->
            lastPriority = priority
            val multiplier = lastMultiplier
            if (priority != null && multiplier != null) {
                combined.value = Pair(priority, multiplier)
            }
        }
        combined.addSource(mutableMultiplier) { multiplier ->
            lastMultiplier = multiplier
            val priority = lastPriority
            if (priority != null && multiplier != null) {
                combined.value = Pair(priority, multiplier)
            }
        }
        val mapped = MediatorLiveData<Pair<PriorityEnum, BigDecimal>?>()
        mapped.addSource(combined) { pair ->
            mapped.value = pair?.let { Pair(it.first as PriorityEnum, it.second as BigDecimal) }
        }
        priorityAmount = mapped
        // The swap wallet is the selected wallet; a new wallet starts from its own coin with no token to get.
        launchTracked {
            withMainContext {
                // filterNotNull skips emissions while no wallet is selected; the block runs on the
                // main context because it writes LiveData values directly.
                selectedWalletRepository.getSelectedWalletFlow().filterNotNull().collectLatest { wallet ->
                    swapToken2 = WalletMappers.toTotalWalletModel(wallet)
                    mutableSwapToken.value = swapToken2
                    sourceCoin = nativeTokenOf(wallet)
                    targetCoin = null
                    mutableUiState.value = SwapState.EmptyState(sourceCoin)
                }
            }
        }
    }

    /**
     * Holds GasConstants.MIN_GAS_LIMIT until something assigns it.
     */
    var currentGasLimit: BigInteger = GasConstants.MIN_GAS_LIMIT
}
