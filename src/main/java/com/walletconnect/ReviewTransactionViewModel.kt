/*
 * Backs the review step of a transfer. It reads wallet, contact, currency, entered amount and
 * optional gas from the SavedStateHandle, publishes them to observable state, then continues on
 * the IO context. There it asks for PIN confirmation when enabled and prepares the fee. For
 * VENOM-group networks it estimates gas through the repository and checks whether amount plus fees
 * fits the wallet balance. Other networks reuse the passed gas and post true for funds.
 */
package com.walletconnect

import kotlin.Unit
import androidx.lifecycle.SavedStateHandle
import java.math.BigInteger
import java.math.RoundingMode

import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.domain.NetworkTypeEnum

class ReviewTransactionViewModel(
    router: Router,
    private val state: SavedStateHandle,
    val transactionRepository: TransactionRepository,
    val authScreens: AuthScreens,
    val walletScreens: WalletScreens,
    val contextRepository: ContextRepository,
    private val localStorage: LocalStorage,
    val pendingTransactionsRepository: PendingTransactionsRepository,
    private val walletRepository: WalletRepository
) : BaseTransferViewModel(router, contextRepository) {

    val refreshSignal = SingleLiveEvent<Unit>()
    val refreshSignalLive = refreshSignal

    private val enteredValueSignal = SingleLiveEvent<String>()
    override val enteredValueLive = enteredValueSignal

    private val gasResultState = ObservableData<Pair<GasModel, NetworkTypeEnum>>()
    val gasResultStateLive = gasResultState

    private val insufficientFundsState = ObservableData<Boolean>()
    val insufficientFundsStateLive = insufficientFundsState

    val walletState = ObservableData<TotalWalletModel>()

    val currencyState = ObservableData<TokenModel>()

    val enteredValueState = ObservableData<String>()

    val contactState = ObservableData<ContactModel>()

    private val confirmState = ObservableData<Unit>()
    val confirmStateLive = confirmState

    /**
     * The !! makes first access throw if the key is absent, and init reads these values at once,
     * so a missing argument fails construction.
     */
    override val selectedWallet: TotalWalletModel by lazy { state.get<TotalWalletModel>("SELECTED_WALLET")!! }

    override val selectedContact: ContactModel by lazy { state.get<ContactModel>("SELECTED_CONTACT")!! }

    val selectedCurrency: TokenModel by lazy { state.get<TokenModel>("SELECTED_CURRENCY")!! }

    /**
     * Unlike the other arguments, missing gas falls back to a default GasModel.
     */
    private val lazySelectedGas by lazy { state.get<GasModel>("SELECTED_GAS") ?: GasModel() }

    private val lazyEnteredValue by lazy { state.get<String>("ENTERED_VALUE")!! }

    val fromScreen by lazy { state.get<String>("FROM_SCREEN")!! }

    init {
        walletState.set(selectedWallet)

        currencyState.set(selectedCurrency)

        enteredValueState.set(lazyEnteredValue)

        contactState.set(selectedContact)

        launchTracked {
            withIoContext {
                // Posted before and independently of the gas estimate, so the confirmation prompt
                // does not wait for the network call.
                if (localStorage.isPinEnabled()) confirmState.post(Unit)

                if (selectedWallet.network.networkGroup == AddressTypeEnum.VENOM) {
                    // The token amount in base units. Text that is not a number throws here.
                    val amount: BigInteger = lazyEnteredValue.toBigDecimal().toTokenUnits(selectedCurrency.decimals)

                    // Only one of amount and venomAmount carries the value. A native currency
                    // sends it as venomAmount with amount zero, and a token sends it as amount
                    // with venomAmount zero.
                    val gas = transactionRepository.estimateGas(
                        network = selectedWallet.network,
                        rootContractAddress = selectedCurrency.tokenAddress,
                        amount = if (!selectedCurrency.isNative) amount else BigInteger.ZERO,
                        venomAmount = if (selectedCurrency.isNative) amount else BigInteger.ZERO,
                        isNative = selectedCurrency.isNative,
                        fromAccount = selectedWallet.walletAddress,
                        toAccount = selectedContact.address,
                    )?.toGasModel()

                    // A null estimate still posts a default GasModel, but the balance check below
                    // is skipped, so insufficientFundsState gets no value.
                    gasResultState.post(Pair(gas ?: GasModel(), selectedWallet.network))

                    gas?.let {
                        val gasCoin = it.toDecimals(selectedWallet.network)
                        val sum = lazyEnteredValue.toBigDecimal().add(gasCoin.first)
                        // Adds the entered value and both parts of the gas pair, then compares the
                        // total with valueCoin, so true means the total fits. For example, entered
                        // 1.5 with gas parts 0.1 and 0.05 and a balance of 1.6 gives 1.65, which
                        // is over 1.6, so false is posted.
                        insufficientFundsState.post(sum.add(gasCoin.second) <= selectedWallet.valueCoin)
                    }
                } else {
                    // This is the same value the VENOM branch posts when the total fits the
                    // balance, so funds are never flagged as short here.
                    insufficientFundsState.post(true)
                    gasResultState.post(Pair(lazySelectedGas, selectedWallet.network))
                }
            }
        }
    }

}
