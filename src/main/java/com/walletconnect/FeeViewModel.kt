/*
 * Holds the gas fee being edited on a fee screen, seeded from low, mid, high and custom presets
 * and a network read from SavedStateHandle. At construction it collects the wallet list on the IO
 * context and reapplies the current priority on each emission, so the fee picks up the coin price
 * of the wallet on this network. Choosing a tab applies that priority's preset. Editing a field or
 * pressing a step button replaces currentFee, switches the priority to CUSTOM and recomputes the
 * selected tab and validity flags. onConfirmClick publishes the final priority and fee.
 */
package com.walletconnect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import java.math.BigDecimal
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import fenbenia.digital.data.dto.wallet.PriorityEnum
import fenbenia.digital.domain.NetworkTypeEnum

class FeeViewModel(val walletRepository: WalletRepository, val contextRepository: ContextRepository, router: Router,  state: SavedStateHandle) : BaseViewModel(router) {

    /**
     * The pending tab-selection coroutine; each new tab cancels it before starting another.
     */
    private var job: Job? = null
    private var currentFee: GasFee = GasFee()
    private val highFee: GasFee? by lazy { state.get<GasModel>("GAS_HIGH")?.toEntity() }
    private val midFee: GasFee? by lazy { state.get<GasModel>("GAS_MID")?.toEntity() }
    private val lowFee: GasFee? by lazy { state.get<GasModel>("GAS_LOW")?.toEntity() }
    private val customFee: GasFee? by lazy { state.get<GasModel>("CUSTOM_GAS")?.toEntity() }
    private val network: NetworkTypeEnum by lazy { NetworkTypeEnum.findByApiName(state["NETWORK"]) }
    /**
     * Lower bound is the low preset's miner tip, upper bound is the high preset's tip times 1.5,
     * e.g. a high tip of 2 gives 3.
     */
    private val maxFeeRange: Pair<BigDecimal?, BigDecimal?> by lazy { lowFee?.minerTip to highFee?.minerTip?.multiply(BigDecimal.valueOf(1.5)) }
    private val baseGasRange: Pair<BigDecimal?, BigDecimal?> by lazy { lowFee?.baseGas to highFee?.baseGas }
    /**
     * Not lazy, so lowFee is read from state at construction; without a low preset the limit falls
     * back to 21000.
     */
    private val defaultGasLimit: BigDecimal = lowFee?.gasLimit ?: BigDecimal.valueOf(21000)
    private val feeLiveData: MutableLiveData<GasFee> = MutableLiveData()
    val feeLiveDataView: LiveData<GasFee> = feeLiveData
    /**
     * Any missing preset is shown as a default GasFee().
     */
    val feeRangeLiveData: MutableLiveData<FeeRange> = MutableLiveData(FeeRange(lowFee ?: GasFee(), midFee ?: GasFee(), highFee ?: GasFee()))
    val isLondonLiveData: MutableLiveData<Boolean> = MutableLiveData(network.isLondon)
    private val validityLiveData: MutableLiveData<Triple<Boolean, Boolean, Boolean>> = MutableLiveData()
    val validityLiveDataView: LiveData<Triple<Boolean, Boolean, Boolean>> = validityLiveData
    private val priorityLiveData: MutableLiveData<Pair<PriorityEnum, GasModel>> = MutableLiveData()
    val priorityLiveDataView: LiveData<Pair<PriorityEnum, GasModel>> = priorityLiveData
    private val priorityFeeLiveData: MutableLiveData<PriorityEnum> = MutableLiveData()
    val priorityFeeLiveDataView: LiveData<PriorityEnum> = priorityFeeLiveData
    private var priority: PriorityEnum = state["PRIORITY"] ?: PriorityEnum.MEDIUM
    /**
     * Every read and write happens under synchronized(wallets), in init and in onTabSelected.
     */
    private val wallets: ArrayList<TotalWalletModel> = ArrayList()

    private fun applyPriority(priority: PriorityEnum) {
        // CUSTOM prefers the fee already on screen, then the passed custom fee, then a default.
        // IN_PAGE always starts from a default fee.
        val feeEntity = when (priority) {
            PriorityEnum.HIGH -> (highFee ?: GasFee())
            PriorityEnum.MEDIUM -> (midFee ?: GasFee())
            PriorityEnum.LOW -> (lowFee ?: GasFee())
            PriorityEnum.CUSTOM -> ((feeLiveData.value ?: customFee) ?: GasFee())
            PriorityEnum.IN_PAGE -> GasFee()
        }
        val fee = feeEntity.copy()
        // The coin price is set only when a loaded wallet matches the network.
        val currentWallet = wallets.firstOrNull { it.network == network }
        currentWallet?.let { fee.priceForCoin = it.priceForCoin }
        fee.currency = network.currency
        currentFee = fee
        this.priority = priority
        // postValue because this runs on the IO context.
        feeLiveData.postValue(fee)
    }

    fun updateSelectedPriority() {
        // Matched by equality against the presets. A missing preset never matches, since
        // currentFee is non-null, and a fee equal to no preset counts as CUSTOM.
        priorityFeeLiveData.postValue(when (currentFee) {
            lowFee -> PriorityEnum.LOW
            midFee -> PriorityEnum.MEDIUM
            highFee -> PriorityEnum.HIGH
            else -> PriorityEnum.CUSTOM
        })
    }

    fun onTabSelected(priority: PriorityEnum) {
        job?.cancel(CancellationException("FeeViewModel"))
        // The lock keeps this from interleaving with a wallet list refresh in init.
        job = launchTracked { withIoContext { synchronized(wallets) { applyPriority(priority) } } }
    }

    fun updateValidity() {
        // setValue, so this must run on the main thread, as it does from the field and button
        // handlers.
        feeLiveData.value = currentFee
        // Each flag is true when its value is below its lower bound: gas limit under the default,
        // miner tip under the low preset's tip, base gas under the low preset's base gas. Both !!
        // need a low preset and throw NullPointerException without one.
        validityLiveData.value = Triple(currentFee.gasLimit < defaultGasLimit, currentFee.minerTip < maxFeeRange.first!!, currentFee.baseGas < baseGasRange.first!!)
    }

    /**
     * Text that does not parse as a number leaves the fee unchanged.
     */
    fun onGasLimitValueChanged(value: String) { changeFee(currentFee.copy(gasLimit = value.toAmount() ?: return)) }

    fun onMinerTipValueChanged(value: String) { changeFee(currentFee.copy(minerTip = value.toAmount() ?: return)) }

    fun onMaxFeeValueChanged(value: String) { changeFee(currentFee.copy(baseGas = value.toAmount() ?: return)) }

    fun increaseGasLimit() { changeFee(currentFee.copy(gasLimit = currentFee.gasLimit + BigDecimal(1000))) }

    /**
     * A step that would go negative is dropped: 21000 becomes 20000, but 500 stays 500 because 500
     * - 1000 is negative.
     */
    fun decreaseGasLimit() { changeFee(currentFee.copy(gasLimit = (currentFee.gasLimit - BigDecimal(1000)).takeIf { it.signum() >= 0 } ?: return)) }

    fun increaseMinerTip() { changeFee(currentFee.copy(minerTip = currentFee.minerTip + BigDecimal("0.5"))) }

    fun decreaseMinerTip() { changeFee(currentFee.copy(minerTip = (currentFee.minerTip - BigDecimal("0.5")).takeIf { it.signum() >= 0 } ?: return)) }

    fun increaseMaxFee() { changeFee(currentFee.copy(baseGas = currentFee.baseGas + BigDecimal.ONE)) }

    fun decreaseMaxFee() { changeFee(currentFee.copy(baseGas = (currentFee.baseGas - BigDecimal.ONE).takeIf { it.signum() >= 0 } ?: return)) }

    /** The picked fee goes back to the screen that opened this one. */
    fun onConfirmClick() {
        // setValue, so this must be called on the main thread.
        priorityLiveData.value = priority to currentFee.toGasModel()
    }

    // An unchanged value (the field rewritten from feeLiveData) is ignored, so the field and the fee don't loop.
    private fun changeFee(fee: GasFee) {
        // compareTo ignores scale, so 2.0 and 2 count as equal, which BigDecimal.equals would not.
        if (fee.gasLimit.compareTo(currentFee.gasLimit) == 0 && fee.minerTip.compareTo(currentFee.minerTip) == 0 && fee.baseGas.compareTo(currentFee.baseGas) == 0) return
        currentFee = fee
        priority = PriorityEnum.CUSTOM
        updateSelectedPriority()
        updateValidity()
    }

    // The fields carry the " gwei" suffix; only the number before it counts.
    private fun String.toAmount() = trim().substringBefore(' ').toBigDecimalOrNull()

    /**
     * collectLatest drops an unfinished mapping when a newer wallet list arrives; the current
     * priority is reapplied so the new price reaches the screen.
     */
    init {
        launchTracked {
            withIoContext {
                walletRepository.getWallets().collectLatest {
                    synchronized(wallets) {
                        wallets.clear()
                        wallets.addAll(it.map { w -> WalletMappers.toTotalWalletModel(w) })
                        applyPriority(priority)
                    }
                }
            }
        }
    }
}
