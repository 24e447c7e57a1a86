/*
 * Backs the send-amount screen: it restores wallet, token and contact from the saved state, turns
 * each typed amount into an entered value plus its converted counterpart, and estimates the
 * network fee for sending it. Typed input goes through onValueChanged. When the amount is typed in
 * token units, that path also runs calculateGasAndTime, which calls estimateGas and posts the fee
 * tiers, the chosen fee and its USD price. valueJob and gasJob each hold only the newest run and
 * cancel the previous one first. The wallets list is refreshed from the repository in the
 * background and read under its own lock to price fees in USD. Navigation to the custom fee, NFT
 * selection and send review screens goes through router and transferScreens.
 */
package com.walletconnect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.util.concurrent.CancellationException
import fenbenia.digital.R
import fenbenia.digital.data.dto.wallet.PriorityEnum

/**
 * Reads TOKEN, CONTACT, WALLET and FROM_SCREEN from the saved state; only FROM_SCREEN is asserted
 * non-null, when fromScreen is first read.
 */
class TransactionViewModel(
    router: Router,
    private val walletRepository: WalletRepository,
    private val transactionRepository: TransactionRepository,
    private val state: SavedStateHandle,
    val transferScreens: TransferScreens,
    private val contextRepository: ContextRepository
) : BaseViewModel2(router) {
    /**
     * Each public LiveData here is the same object as its mutable twin, so either name reads and
     * writes the same value.
     */
    @JvmField val mutableWallet = MutableLiveData<TotalWalletModel>()
    val wallet: MutableLiveData<TotalWalletModel> = mutableWallet

    val mutableAmountEmpty = MutableLiveData<Boolean>()
    val amountEmpty: MutableLiveData<Boolean> = mutableAmountEmpty

    val mutableContact = MutableLiveData<ContactModel>()
    val contact: MutableLiveData<ContactModel> = mutableContact

    val mutablePriorityFee = MutableLiveData<Pair<PriorityEnum, BigInteger>>()
    val priorityFee: MutableLiveData<Pair<PriorityEnum, BigInteger>> = mutablePriorityFee

    val mutableFeeAmount = MutableLiveData<Pair<BigDecimal, BigDecimal>>()
    val feeAmount: MutableLiveData<Pair<BigDecimal, BigDecimal>> = mutableFeeAmount

    /**
     * Hold the newest fee-estimate and input-processing coroutines; each new call cancels the
     * stored job before replacing it.
     */
    var gasJob: Job? = null
    var valueJob: Job? = null

    /**
     * Last fee applied by calculateGasAndTime; reused for the custom priority and passed to the
     * fee and review screens, with a default GasModel while it is null.
     */
    var gasFee: GasModel? = null
    @JvmField val mutableToken = MutableLiveData<TokenModel>()
    val token: MutableLiveData<TokenModel> = mutableToken

    /**
     * amount is a SingleLiveEvent; mutableAmount is the same object typed as MutableLiveData,
     * holding the typed value and its converted counterpart.
     */
    val amount = SingleLiveEvent<EnteredValueModel>()
    private val mutableAmount: MutableLiveData<EnteredValueModel> = amount


    /**
     * The non-null assertion throws NullPointerException on first read if FROM_SCREEN is absent;
     * only onReviewClick reads it.
     */
    val fromScreen: String by lazy {
        state["FROM_SCREEN"]!!
    }

    /**
     * Tier returned by estimateGas; MEDIUM until setPriority or onPriorityChanged changes it.
     */
    private var priority: PriorityEnum = PriorityEnum.MEDIUM

    /**
     * When true, the typed value is in token units and its equivalent is USD; when false, the
     * typed value is USD. onValueChanged forces it to true when the token has no positive USD
     * price.
     */
    var isFiatInput = true

    /**
     * Written by the repository collector and read by calculateGasAndTime from other coroutines,
     * so both sides lock on the list itself.
     */
    private val wallets: ArrayList<TotalWalletModel> = arrayListOf()

    /**
     * Last raw string handled by onValueChanged; an identical string is ignored.
     */
    private var lastInput = ""

    init {
        // The token falls back to the wallet's coin token; without a WALLET entry, neither wallet
        // nor token is set, and estimateGas and onValueChanged exit early.
        val tk: TokenModel? = state["TOKEN"]
        val contact: ContactModel? = state["CONTACT"]
        contact?.let {
            mutableContact.value = it
        }
        val sk: TotalWalletModel? = state["WALLET"]
        if (sk != null) {
            mutableWallet.value = sk
            mutableToken.value = tk ?: sk.coinToken()
            onValueChanged("", false)
        }
        launchTracked {
            withIoContext {
                // Each emission replaces the cached list by clearing and refilling it in one
                // locked block, so readers never see it half-filled.
                walletRepository.getWallets().collectLatest { list ->
                    val mapped = list.map { WalletMappers.toTotalWalletModel(it) }
                    synchronized(wallets) {
                        wallets.clear()
                        wallets.addAll(mapped)
                    }
                }
            }

        }
    }

    /**
     * Returns the fee for the current priority, or null when token, contact or wallet is missing,
     * the amount exceeds the token balance, or the repository gives no estimate. On success it
     * also posts all three tiers to feeState.
     */
    private suspend fun estimateGas(): GasModel? {
        val token = mutableToken.value
        val contactAddress = mutableContact.value?.address
        val enteredAmount = getSelectedAmount()
        val wallet = mutableWallet.value

        if (token == null || contactAddress == null || wallet == null || enteredAmount > token.balanceToken) {
            return null
        }
        // Scales the decimal amount by the token's decimals into integer base units before
        // requesting an estimate.
        val amount = enteredAmount.toTokenUnits(token.decimals)

        val network = wallet.network

        // A native coin sends the amount as the fifth argument with zero as the third; a token
        // does the reverse, so exactly one of the two carries the amount.
        val gasDto = transactionRepository.estimateGas(
            network,
            token.tokenAddress,
            if (token.isNative) BigInteger.ZERO else amount,
            if (token.isNative) amount else BigInteger.ZERO,
            token.isNative,
            wallet.walletAddress,
            contactAddress
        )

        gasDto ?: return null

        val gasModel = gasDto.toGasModel()

        // LOW, MEDIUM and HIGH tiers come from the same estimate, each passing the network's
        // isLondon flag and whether the token is native.
        val gasQuickFee =
            gasModel.applyPriority(PriorityEnum.LOW, wallet.network.isLondon, token.isNative)
        val gasStandardFee =
            gasModel.applyPriority(PriorityEnum.MEDIUM, network.isLondon, token.isNative)
        val gasFastFee =
            gasModel.applyPriority(PriorityEnum.HIGH, network.isLondon, token.isNative)

        feeState.postValue(FeeState(gasQuickFee, gasStandardFee, gasFastFee, null))

        // The returned model is recomputed for the current priority rather than picked from the
        // three tiers above.
        return gasModel.applyPriority(priority, network.isLondon, token.isNative)
    }


    /**
     * Does nothing until a wallet is set and feeState holds a value.
     */
    override fun onCustomClick() {
        launchTracked {
            withIoContext {
                val wallet = mutableWallet.value ?: return@withIoContext
                val feeState = feeState.value ?: return@withIoContext

                val screen = transferScreens.createTransactionFee(
                    priority,
                    wallet.network,
                    feeState,
                    gasFee ?: GasModel()
                )
                router.navigate(screen)
            }
        }
    }

    /**
     * Stores the tier without recalculating; onPriorityChanged stores it and then re-estimates
     * with a fresh request.
     */
    override fun setPriority(priority: PriorityEnum) {
        this.priority = priority
    }

    override fun onPriorityChanged(priority: PriorityEnum) {
        this.priority = priority
        calculateGasAndTime(false)
    }

    /**
     * Cancels any running estimate, then shows loading, gets a fee, publishes it and resets the UI
     * state. With isCustomSelected true and priority CUSTOM, a stored gasFee is reused instead of
     * a new estimate. Returns the new job so callers can join it.
     */
    fun calculateGasAndTime(isCustomSelected: Boolean): Job? {
        gasJob?.cancel(CancellationException(TransactionViewModel::class.java.simpleName))

        gasJob = launchTracked {
            withIoContext {
                showLoading()

                val newGasModel = if (gasFee != null && isCustomSelected && priority == PriorityEnum.CUSTOM) gasFee else estimateGas()

                newGasModel?.let {
                    // A cancelled run stops here without touching gasFee or resetting state, so a
                    // newer run's fee is not overwritten.
                    if (!coroutineContext.isActive) return@withIoContext
                    gasFee = newGasModel

                    val wallet = mutableWallet.value

                    val gasAmountEth =
                        newGasModel.getMaxFeeEth()
                    // The USD price comes from the cached wallet on the same network; with no
                    // match or a zero price, the USD fee is zero. Example: 0.002 coin at a price
                    // of 2000 gives 4.000.
                    val wallet1 = synchronized(wallets) { wallets.firstOrNull { it.network == wallet?.network } }
                    val gasAmountUsd = wallet1?.priceForCoin?.takeIf { it != BigDecimal.valueOf(0) }
                        ?.multiply(gasAmountEth) ?: BigDecimal.ZERO
                    mutableFeeAmount.postValue(Pair(gasAmountEth, gasAmountUsd))

                    mutablePriorityFee.postValue(
                        Pair(priority, newGasModel.getMaxFeeGwei()))
                }
                // Also runs after a null estimate, so loading ends when no fee was found.
                resetState()
            }
        }
        return gasJob
    }

    /**
     * Yields a token amount in both modes: in token-unit mode the typed value, otherwise the
     * converted equivalent. Zero when nothing was entered.
     */
    fun getSelectedAmount(): BigDecimal {
        return (if (isFiatInput) {
            mutableAmount.value?.etValue
        } else {
            mutableAmount.value?.equivalentValue
        }) ?: BigDecimal.ZERO
    }

    /**
     * Navigates only when both wallet and token are set.
     */
    fun openConfirmation() {
        (mutableWallet.value)?.let {
            mutableToken.value?.let { token ->
                val screen = transferScreens.createWalletNftSelection(it, token)
                router.navigate(screen)
            }
        }
    }

    fun onRecipientDropClick() = launchTracked { AuthorClickAction() }

    /**
     * Enters the whole token balance in token units; isMaxClicked lets a native coin skip
     * re-estimation when a fee is already shown.
     */
    fun onMaxClick() = mutableToken.value?.let {
        isFiatInput = true
        onValueChanged(it.balanceToken.toPlainString(), true)
    }

    /** Swaps token and USD input; the converted amount becomes the entered one. */
    fun onSwapInUsdClick() = mutableAmount.value?.let {
        isFiatInput = !isFiatInput
        // Example: 2 tokens at 1500 show 3000.00 USD; after the swap, 3000.00 is entered as USD
        // and divides back to 2.00000000 tokens.
        onValueChanged(it.equivalentValue.toPlainString(), false)
    }

    /** Opens the review with an amount above zero and not above the token balance. */
    fun onReviewClick() {
        val wallet = mutableWallet.value ?: return
        val contact = mutableContact.value ?: return
        val token = mutableToken.value ?: return
        val enteredValue = getSelectedAmount()
        if (enteredValue > BigDecimal.ZERO && enteredValue <= token.balanceToken) {
            // Without an estimate, a default GasModel is sent; fromScreen is read here, so a
            // missing FROM_SCREEN fails at this point.
            router.navigateTo(transferScreens.createSendTransaction(gasFee ?: GasModel(null, null, 7), wallet, contact, enteredValue.toPlainString(), token, fromScreen))
        }
    }

    /**
     * Cancels the previous input job and handles the new string on the IO context. Rejected, empty
     * or non-positive input only flags the amount as empty; a valid amount builds an
     * EnteredValueModel, publishes it and starts enoughCoinsValidation.
     */
    fun onValueChanged(value: String, isMaxClicked: Boolean) {
        valueJob?.cancel()
        valueJob = launchTracked {
            withIoContext {
                // Input equal to the last handled string is dropped before any conversion or
                // estimate.
                if (lastInput == value) return@withIoContext
                lastInput = value + ""
                val token = mutableToken.value ?: return@withIoContext
                val tokenPriceUsd = token.coefficientUsd
                // Without a positive USD price no conversion is possible, so input falls back to
                // token units and the USD branch never divides by a zero price.
                if (tokenPriceUsd <= BigDecimal.ZERO) isFiatInput = true
                when {
                    // The empty flag is raised only while uiState is idle; rejected text at other
                    // times changes nothing.
                    !AddressValidator.isValid(value) && value.isNotEmpty() -> {
                        if (uiState.value == UiState.IdleState) mutableAmountEmpty.postValue(true)
                    }

                    // Also cancels any estimate in progress, so its fee stops at the isActive
                    // check instead of being posted.
                    value.isEmpty() || BigDecimal(value) <= BigDecimal.ZERO -> {
                        gasJob?.cancel()
                        mutableAmountEmpty.postValue(true)
                    }

                    else -> {
                        // A newer input cancels this job (valueJob may not be assigned yet here).
                        coroutineContext.ensureActive()

                        val amount =
                            if (isFiatInput) {
                                // Example: 1.5 tokens at a price of 2000.123 gives 3000.1845,
                                // rounded half-up to 3000.18.
                                val newVal = BigDecimal(value)
                                val equivale = if (newVal > BigDecimal.ZERO) {
                                    newVal.multiply(tokenPriceUsd)
                                        .setScale(
                                            2,
                                            RoundingMode.HALF_UP
                                        )
                                } else {
                                    BigDecimal.ZERO
                                }

                                EnteredValueModel(
                                    newVal,
                                    equivale,
                                    token.symbol,
                                    contextRepository.getString(R.string.usdText),
                                    token.decimals
                                ).apply {
                                    // The amount is set on the main thread before the estimate
                                    // starts, so estimateGas reads the new value through
                                    // getSelectedAmount.
                                    withMainContext {
                                        mutableAmount.value = this@apply
                                        withIoContext {
                                            // Calculate gas again only if values changed by not clicking on max button
                                            if ((!token.isNative || !isMaxClicked) && value.isNotEmpty() || mutableFeeAmount.value == null) {
                                                calculateGasAndTime(true)?.join()
                                            }
                                        }
                                    }
                                }
                            } else {
                                val newVal = BigDecimal(value)
                                val equivale = if (newVal > BigDecimal.ZERO) {
                                    // Setting scale 8 first fixes the quotient at 8 places, since
                                    // divide keeps the dividend's scale. Example: 10 USD at 3 per
                                    // token gives 3.33333333.
                                    newVal
                                        .setScale(
                                            8,
                                            RoundingMode.FLOOR
                                        )
                                        .divide(
                                            tokenPriceUsd,
                                            RoundingMode.HALF_UP
                                        )
                                } else {
                                    BigDecimal.ZERO
                                }

                                EnteredValueModel(
                                    newVal,
                                    equivale,
                                    contextRepository.getString(R.string.usdText),
                                    token.symbol,
                                    token.decimals
                                ).also {
                                    // USD entry is posted without a new fee estimate; the fee
                                    // stays as last computed.
                                    mutableAmount.postValue(it)
                                }
                            }

                        // The balance check runs for both input modes with the newly built amount.
                        launchTracked {
                            enoughCoinsValidation(amount)
                        }
                    }
                }

            }
        }
    }

}
