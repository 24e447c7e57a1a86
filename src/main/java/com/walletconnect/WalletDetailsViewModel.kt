/*
 * Backs a wallet details screen. On creation it calls getWallets, then collects the selected
 * wallet flow; each emission is mapped to a TotalWalletModel, its USD values are summed into a
 * total balance, and the wallet, total, active state and a display list of token items are posted
 * to LiveData. A second collector watches a message flow and, for each non-null minting pair,
 * shows a mint action fragment whose click estimates gas and opens a confirmation dialog. The
 * remaining methods turn user actions (deposit, send, copy, share, wallets list) into screen
 * navigation and analytics events.
 */
package com.walletconnect

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.math.BigDecimal
import java.math.BigInteger
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import com.github.terrakok.cicerone.Screen
import fenbenia.digital.R
import com.walletconnect.WalletDetailsItem.HeaderItem
import com.walletconnect.WalletDetailsItem.TokenItem
import fenbenia.digital.data.dto.nft.MintingModel

class WalletDetailsViewModel(
    router: Router,
    val walletScreens: WalletScreens,
    private val transferScreens: TransferScreens,
    private val selectedWalletRepository: SelectedWalletRepository,
    val walletRepository: WalletRepository,
    val transactionRepository: TransactionRepository,
    val contextRepository: ContextRepository,
    val authScreens: AuthScreens,
    val pendingMintingsRepository: BalanceRefresher,
    val localStorage: LocalStorage,
    val notificationManager: NotificationHelper,
    val tokenRepository: TokenRepository,
) : BaseViewModel(router) {

    /**
     * Reassigned on every selected-wallet emission; reading it before the first emission throws
     * UninitializedPropertyAccessException.
     */
    lateinit var walletTokens: MutableList<TokenModel>

    val walletDetailsData = MutableLiveData<TotalWalletModel>()
    val walletDetails: LiveData<TotalWalletModel> = walletDetailsData

    private val _totalBalance = MutableLiveData<BigDecimal>()
    val totalBalance: LiveData<BigDecimal> = _totalBalance

    val balanceChangeData = MutableLiveData<Pair<BigDecimal, BigDecimal>>()
    val balanceChange: LiveData<Pair<BigDecimal, BigDecimal>> = balanceChangeData

    /**
     * First is the display list; second holds the positions in that list of every TokenItem that
     * is not a custom token.
     */
    val tokenItemsData = MutableLiveData<Pair<List<WalletDetailsItem>, List<Int>>>()
    val tokenItems: LiveData<Pair<List<WalletDetailsItem>, List<Int>>> = tokenItemsData

    private val _isWalletActive = MutableLiveData<Boolean>()
    val isWalletActive: LiveData<Boolean> = _isWalletActive

    /** The wallet menu's send and deposit entries read it: a wallet with its key can send. */
    @JvmField
    val canTransact: LiveData<Boolean> = _isWalletActive

    /**
     * Holds the latest message flow value, including null, so observers see when no minting is
     * pending.
     */
    val _minting = MutableLiveData<Pair<TotalWalletDto, MintingModel>?>(null)
    val minting: LiveData<Pair<TotalWalletDto, MintingModel>?> = _minting

    init {
        // collectLatest cancels the block still running for an older wallet when a newer one
        // arrives, so only the latest wallet's lists get posted.
        launchTracked {
            withIoContext {
                showLoading(this@WalletDetailsViewModel)
                walletRepository.getWallets()
                selectedWalletRepository
                    .getSelectedWalletFlow()
                    .filterNotNull()
                    .map { WalletMappers.toTotalWalletModel(it) }
                    .collectLatest { walletDetails ->
                        var balance: BigDecimal = walletDetails.valueUsd
                        walletDetails.tokens.forEach { balance = balance.add(it.getTotalValueUsd()) }

                        walletTokens = walletDetails.tokens.toMutableList()
                        walletDetailsData.postValue(walletDetails)
                        _totalBalance.postValue(balance)
                        // Runs in its own launch, so building the token list below does not wait
                        // for the balance change calculation.
                        launchTracked {
                            calculateBalanceChange(balance, walletTokens, walletDetails)
                        }
                        // A watch-only wallet posts false; canTransact reads this same LiveData.
                        _isWalletActive.postValue(!walletDetails.isWatchOnly())

                        // Tokens are sorted with DescendingValueComparator first; the native coin
                        // is inserted at index 0 afterwards, so it stays first whatever its value.
                        val newTokens = walletTokens.map { token ->
                            TokenItem(
                                name = token.name,
                                tokenAddress = token.tokenAddress,
                                tokenBalance = token.balanceToken,
                                usdBalance = token.getTotalValueUsd(),
                                tokenPriceChange24h = token.priceChange24h,
                                symbol = token.symbol,
                                isCustomToken = token.isCustom,
                                isPriceLoaded = walletDetails.isPriceLoaded,
                                icon = token.logo
                            )
                        }.sortedWith(DescendingValueComparator<TokenItem>()).toMutableList()
                        val walletAddress = walletDetails.walletAddress
                        val networkType = walletDetails.network

                        val newTokenItem = TokenItem(
                            name = networkType.currencyName,
                            tokenAddress = walletAddress,
                            tokenBalance = walletDetails.valueCoin,
                            usdBalance = walletDetails.valueUsd,
                            tokenPriceChange24h = walletDetails.priceChange24h,
                            symbol = networkType.currency,
                            isCustomToken = false,
                            isMainCoin = true,
                            isPriceLoaded = walletDetails.isPriceLoaded,
                            logoResId = networkType.icon
                        )
                        newTokens.add(0, newTokenItem)

                        // The resulting order is the header at 0, the native coin at 1, then the
                        // sorted tokens.
                        val resultList = mutableListOf<WalletDetailsItem>()
                        if (newTokens.isNotEmpty()) {
                            resultList.add(HeaderItem())
                            resultList.addAll(newTokens)
                        }
                        // For header 0, coin 1, custom token 2 and standard token 3, this yields
                        // [1, 3]. indexOf returns the first equal element, so an item equal to an
                        // earlier one reports the earlier position.
                        val standardTokenIndexes = resultList
                            .filterIsInstance<TokenItem>()
                            .filterNot { it.isCustomToken }
                            .map { item -> resultList.indexOf(item) }
                        tokenItemsData.postValue(resultList to standardTokenIndexes)
                    }
            }
        }
        launchTracked {
            // Each non-null message shows the mint fragment; the click handler captures that
            // message's pair, so a later message does not change what an already shown fragment
            // mints.
            selectedWalletRepository.getMessageFlow().collectLatest { data ->
                _minting.value = data
                if (data != null) {
                    router.showFragment(walletScreens.createMintActionFragment(onMintClicked = {
                        launchTracked {
                            proceedMinting(data)
                        }
                    }))
                }
            }
        }
    }

    /**
     * Unpacks the wallet and minting data and forwards them unchanged.
     */
    private suspend fun proceedMinting(pairWalletMarketing: Pair<TotalWalletDto, MintingModel>) {
        val (totalWallet, data) = pairWalletMarketing
        showMintRewardDialog(totalWallet, data)
    }

    /**
     * Shows loading, builds the reward text from the attached amount scaled by the network's
     * decimals, and estimates gas for a native transfer of that amount from the wallet to the
     * welcome contract. Both amounts use stripTrailingZeros then toPlainString, so 1.500 prints as
     * 1.5 and 10 prints as 10 rather than 1E+1. The gas text is empty when the estimate or its
     * baseGas is null.
     */
    internal suspend fun showMintRewardDialog(totalWallet: TotalWalletDto, data: MintingModel) {
        showLoading(this)
        val amount = data.attachedAmount.toBigDecimal()
        val rewardBalance =
            amount.toTokenAmount(totalWallet.networkType.decimals).stripTrailingZeros().toPlainString() + " " + totalWallet.networkType.currency

        val gas = transactionRepository.estimateGas(
            network = totalWallet.networkType, rootContractAddress = "", amount = BigInteger.ZERO,
            venomAmount = data.attachedAmount.toBigInteger(), isNative = true,
            fromAccount = totalWallet.walletAddress, toAccount = data.welcomeContract,
        )

        val gasString = gas?.baseGas
            ?.let { gasRefund ->
                val gasRefundBigDecimal = BigDecimal(gasRefund)
                return@let gasRefundBigDecimal.toTokenAmount(totalWallet.networkType.decimals).stripTrailingZeros().toPlainString() + " " + totalWallet.networkType.currency
            }.orEmpty()

        // Clears the loading state before the dialog appears; the message template receives the
        // gas text first and the reward text second.
        resetState()
        showDialog(
            DialogParams(
                0,
                dialogTitleId = R.string.MintDialog_MintRewardNft_Title,
                dialogMessageString = contextRepository.getString(R.string.MintDialog_MintRewardNft_Text).format(
                    gasString, rewardBalance
                ),
                negativeButton = R.string.ButtonTitle_Cancel,
                positiveButton = R.string.MintDialog_Mint_Button
            ),
            MintRewardClick(this, totalWallet, data)
        )
    }

    fun navigate(it: Screen) = router.navigate(it)

    /**
     * Opens the wallets route with the "TAB_WALLET" argument.
     */
    fun openWallets() = router.navigateTo(walletScreens.createWalletsRoute("TAB_WALLET"))

    /**
     * Each call launches a new WalletDetailsRefresh for this view model and invokes it.
     */
    fun getDetails() = launchTracked { WalletDetailsRefresh(this)() }

    /**
     * The activity is passed through so the permission check can run against it.
     */
    fun checkForNotificationPermissions(activity: Activity) = launchTracked { NotificationPermissionCheck(this, activity).check() }

    /**
     * Forwards the screen parameters unchanged into one analytics event.
     */
    fun trackScreen(network: String, type: Boolean, walletNumber: Int, walletPosition: Int, tokens: Int) =
        sendEvent(AnalyticsEventLog(network, type, walletNumber, walletPosition, tokens))

    fun trackDismiss() = sendEvent(AnalyticsEvent4("wallet_details_dismissed"))

    /**
     * Sends the deposit navigation event with the network's api name and coingecko id, then shows
     * the deposit sheet under the "DepositBottomSheet" tag, using the api name as the network tag.
     */
    fun openDeposit(walletDetails: TotalWalletModel, fragmentManager: FragmentManager) {
        val networkType = walletDetails.network
        sendEvent(DepositNavEvent(networkType.apiName, NavSource.WALLET_DETAILS, networkType.coingeckoId))
        val networkTag = networkType.apiName
        walletScreens.createDepositSheet(
            walletDetails.name, walletDetails.walletAddress, networkTag
        ).show(
            fragmentManager, "DepositBottomSheet"
        )
    }

    fun onWalletActionClicked(
        actionId: Int,
        walletDetails: TotalWalletModel,
        context: Context,
        fragmentManager: FragmentManager,
    ) {
        val walletAddress = walletDetails.walletAddress
        // Dispatches by view id; any id not listed here does nothing.
        when (actionId) {
            R.id.depositTV -> openDeposit(walletDetails, fragmentManager)
            R.id.sendTV -> openSend(walletDetails)
            R.id.copyWalletAddressTV ->{
                // Copies the address under the clipboard label string, then shows the copied
                // confirmation.
                walletAddress.copyToClipboard(
                    context.getString(R.string.walletAddressClipboardName),
                    context,
                    false
                )
                showCopiedDialog()
            }
            R.id.shareTV -> context.shareText(walletAddress)
        }
    }

    /**
     * Sends the send navigation event first, then navigates to the token transfer screen for this
     * wallet's address and network api name, tagged "DashboardFragment".
     */
    fun openSend(walletDetails: TotalWalletModel) {
        val networkType = walletDetails.network
        sendEvent(SendNavEvent(networkType.apiName, NavSource.WALLET_DETAILS, networkType.coingeckoId))
        router.navigate(
            transferScreens.createTokenTransfer(
                fragmentTag = "DashboardFragment",
                walletAddress = walletDetails.walletAddress,
                networkTag = networkType.apiName
            )
        )
    }
}
