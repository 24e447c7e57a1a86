/*
 * Drives a screen that sends one NFT from a wallet to a contact, estimating gas and showing the
 * fee. The wallet, contact, NFT and source screen are read from the SavedStateHandle. Construction
 * publishes the first three to LiveData; for ERC-1155 tokens it fetches the held count, and for
 * others it starts a gas estimate at once. provideNftGas cancels any earlier estimate, then reuses
 * selectedGas under CUSTOM priority or requests a new estimate, and posts the fee in coin and
 * dollars. Priority changes and amount edits re-run it, and onReview hands the amount and chosen
 * gas to the transfer screen.
 */
package com.walletconnect

import androidx.lifecycle.MutableLiveData
import java.math.BigDecimal
import java.math.BigInteger
import java.util.concurrent.CancellationException
import androidx.lifecycle.SavedStateHandle
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.data.dto.nft.NftContactTypeEnum
import fenbenia.digital.data.dto.wallet.PriorityEnum

class NftTransactionViewModel(
    router: Router,
    private val transactionRepository: TransactionRepository,
    val transferScreens: TransferScreens,
    private val nftRepository: NftRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(router) {

    /**
     * Each provider reads its key on first access and throws if the entry is missing or null. The
     * init block reads the wallet, contact and NFT at once, so a missing one fails construction;
     * the source screen is read only in onReview.
     */
    private val walletProvider: TotalWalletModel by lazy {
        savedStateHandle["SELECTED_WALLET"] as TotalWalletModel? ?: throw Exception()
    }
    private val contactProvider: ContactModel by lazy {
        savedStateHandle["SELECTED_CONTACT"] as ContactModel? ?: throw Exception()
    }
    private val nftProvider: NftItem by lazy {
        savedStateHandle["SELECTED_NFT"] as NftItem? ?: throw Exception()
    }
    val fromScreenProvider: String by lazy {
        savedStateHandle["FROM_SCREEN"] as String? ?: throw Exception()
    }

    /**
     * Written by provideNftGas after each estimate. While priority is CUSTOM it is reused as-is,
     * and it is passed to the fee editor and the review screen.
     */
    var selectedGas: GasModel? = null

    val walletData = MutableLiveData<TotalWalletModel>()

    val contact = MutableLiveData<ContactModel>()

    val nftData = MutableLiveData<NftItem>()

    val quantity = MutableLiveData<Int>()

    val amountInput = MutableLiveData<Int>()

    val gasSelection = MutableLiveData<Pair<PriorityEnum, BigInteger>>()

    val feeAmounts = MutableLiveData<Pair<BigDecimal, BigDecimal>>()

    /**
     * Handle of the running estimate, so a newer request can cancel it.
     */
    private var gasJob: Job? = null
    private var nftQuantity: Int = 0
    private var priority: PriorityEnum = PriorityEnum.MEDIUM

    private val wallet: TotalWalletModel
        get() = walletProvider

    private val nft: NftItem
        get() = nftProvider


    init {
        // Non-EVM wallets start on CUSTOM priority, which loadGasFees then applies to its
        // estimate.
        if (wallet.network.networkGroup != AddressTypeEnum.EVM) {
            priority = PriorityEnum.CUSTOM
        }

        walletData.setValue(wallet)
        contact.setValue(contactProvider)
        nftData.setValue(nft)

        // ERC-1155 fetches the held count instead of estimating gas, and posts it only when
        // positive. Its first estimate comes from onAmountChanged or setPriority.
        if (nft.nftContract == NftContactTypeEnum.ERC_1155) {
            launchTracked(null) {
                withIoContext {
                    nftQuantity = nftRepository.getErc1155Count(
                        wallet.walletAddress,
                        nft.nftAddress,
                        nft.tokenId,
                        wallet.network
                    ).toInt()
                    if (nftQuantity > 0) {
                        quantity.postValue(nftQuantity)
                    }
                }
            }
        } else {
            provideNftGas()
        }
    }

    /**
     * Estimates gas for the current recipient and amount, defaulting to 1. It posts all three
     * preset levels for the fee picker and returns the one for the current priority. A null from
     * the repository returns null and leaves feeState unchanged.
     */
    private suspend fun loadGasFees(): GasModel? {
        val dto = transactionRepository.calculateSendNftGas(
            wallet.network,
            nft.nftAddress,
            wallet.walletAddress,
            contact.value?.address ?: contactProvider.address,
            nft.nftContract,
            nft.tokenId,
            amountInput.value ?: 1
        ) ?: return null

        val gas = dto.toGasModel()
        val lowGas = gas.applyPriority(PriorityEnum.LOW, wallet.network.isLondon, false)
        val mediumGas = gas.applyPriority(PriorityEnum.MEDIUM, wallet.network.isLondon, false)
        val highGas = gas.applyPriority(PriorityEnum.HIGH, wallet.network.isLondon, false)
        
        feeState.postValue(FeeState(lowGas, mediumGas, highGas, null))
        return gas.applyPriority(priority, wallet.network.isLondon, false)
    }

    /**
     * Opens the fee editor only once feeState holds estimates, and seeds it with selectedGas or an
     * empty GasModel.
     */
    override fun onCustomClick() {
        launchTracked(null) {
            withIoContext {
                feeState.value?.let {
                    router.navigateTo(
                        transferScreens.createTransactionFee(
                            priority,
                            wallet.network,
                            it,
                            selectedGas ?: GasModel()
                        )
                    )
                }
            }
        }
    }

    override fun setPriority(priority: PriorityEnum) {
        this.priority = priority
        provideNftGas()
    }

    fun onReview() = router.navigate(transferScreens.createNftTransfer(amountInput.value ?: 1, fromScreenProvider, wallet, nft, contact.value!!, selectedGas))

    /**
     * Only ERC-1155 amounts are handled, and text equal to the current value is ignored. Accepted
     * "12" sets 12, rejected "12a" keeps "12", and rejected empty text sets 1.
     */
    fun onAmountChanged(value: String) {
        if (amountInput.value.toString() != value) {
            if (nft.nftContract == NftContactTypeEnum.ERC_1155) {
                amountInput.setValue(if (AddressValidator.isValid(value)) {
                    value.toInt()
                } else {
                    // Drop the last typed character when the input is not accepted
                    if (value.isNotEmpty()) {
                        value.substring(0, value.length - 1).toInt()
                    } else {
                        1
                    }
                })
                provideNftGas()
            }
        }
    }

    fun provideNftGas() {
        // Cancelling the previous job means only the latest request posts results.
        gasJob?.let { it.cancel(CancellationException("NFTTransactionViewModel")) }
        gasJob = launchTracked(null) {
            withIoContext {
                showLoading()
                val gas = if (selectedGas != null && priority == PriorityEnum.CUSTOM) {
                    selectedGas
                } else {
                    loadGasFees()
                }

                gas?.let {
                    // A job cancelled after its estimate returned must not overwrite selectedGas
                    // or the shown fee.
                    if (!coroutineContext.isActive) {
                        return@withIoContext
                    }
                    selectedGas = it
                    // A Venom fee is read in the coin's own decimals (its maxFeeEth rounds to 0).
                    val fee = if (wallet.network.networkGroup == AddressTypeEnum.VENOM) it.toDecimals(wallet.network).first else it.maxFeeEth
                    // Price times fee, for example 2000 × 0.001 = 2; a zero price gives zero.
                    val feeDollar =
                        (wallet.priceForCoin.takeIf { it != BigDecimal.ZERO })?.multiply(fee)
                            ?: BigDecimal.ZERO

                    feeAmounts.postValue(Pair(fee, feeDollar))
                    gasSelection.postValue(Pair(priority, it.maxFeeGwei))
                }

                // Ends loading after each estimate, including when no gas came back.
                resetState()
            }
        }
    }
}
