/*
 * Drives a token details screen for the token named by the saved address and native-coin flag. The
 * init block collects the selected wallet flow and runs processWalletDetails for each wallet. That
 * method resolves a price identifier and contract, then either publishes full token details plus
 * chart data or falls back to the reduced coin view in showUnknownTokenError. Results reach the
 * screen through LiveData and are also kept in public vars (selectedToken, tokenContract,
 * tokenViewState) that openSendScreen and other callers read later. Range changes, crosshair
 * moves, refresh and action clicks are handled separately and reuse that stored state.
 */
package com.walletconnect

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.tradingview.lightweightcharts.api.series.models.MouseEventParams
import java.math.BigDecimal
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import fenbenia.digital.R
import fenbenia.digital.data.dto.ChartRange
import fenbenia.digital.data.dto.auth.TokenContractDto

/**
 * Only the router goes to the base class; every other dependency is kept as a property.
 */
class TokenDetailsViewModel3(
    router: Router,
    val walletScreens: WalletScreens,
    private val transferScreens: TransferScreens,
    private val selectedWalletRepository: SelectedWalletRepository,
    savedState: SavedStateHandle,
    private val tokenRepository: TokenRepository,
    val localStorage: LocalStorage,
) : BaseViewModel(router) {

    /**
     * Both saved-state keys must be present when the view model is built; the !! makes a missing
     * key throw during construction.
     */
    val tokenAddress: String = savedState["TokenDetailsFragment::keyTokenAddress"]!!
    private val isNativeCoin: Boolean = savedState["TokenDetailsFragment::keyisNativeCoin"]!!

    private val _walletDetailsLive = MutableLiveData<TotalWalletModel>()
    val walletDetailsLive: LiveData<TotalWalletModel> = _walletDetailsLive
    private val _tokenDetailsLive = MutableLiveData<TokenDetails>()
    val tokenDetailsLive: LiveData<TokenDetails> = _tokenDetailsLive
    private val _tokenViewStateLive = MutableLiveData<TokenViewState>()
    val tokenViewStateLive: LiveData<TokenViewState> = _tokenViewStateLive
    /**
     * Holds the full price history, or null when no identifier is known or the token is unknown;
     * unlike the other backing fields it is internal and has no read-only view here.
     */
    internal val _chartDataLive = MutableLiveData<TokenPriceHistory?>()
    /**
     * Pairs a range with the entries filtered for it, so an observer receives both together; after
     * loadChartData it holds the stored range and history.pricesForRange(range).
     */
    internal val _chartRangeLive = MutableLiveData<Pair<ChartRange, List<TokenPriceEntry>?>>()
    val chartRangeLive: LiveData<Pair<ChartRange, List<TokenPriceEntry>?>> = _chartRangeLive
    private val _nativeCoinLive = MutableLiveData<NativeCoinState>()
    val nativeCoinLive: LiveData<NativeCoinState> = _nativeCoinLive
    private val _hasUnknownTokenLive = MutableLiveData<Boolean>()
    val hasUnknownTokenLive: LiveData<Boolean> = _hasUnknownTokenLive
    private val _tokenAndContractLive = MutableLiveData<Pair<TokenDetailsArgs, TokenContractDto?>>()
    val tokenAndContractLive: LiveData<Pair<TokenDetailsArgs, TokenContractDto?>> =
        _tokenAndContractLive

    /**
     * Last wallet received from the flow; processWalletDetails reads it and returns early while it
     * is null.
     */
    var currentWalletDetails: TotalWalletModel? = null
    var tokenContract: TokenContractDto? = null
    /**
     * Set by whichever branch of processWalletDetails ran; openSendScreen falls back to the
     * wallet's native token while it is still null.
     */
    var selectedToken: TokenModel? = null
    var tokenViewState: TokenViewState? = null

    /** The stored chart range; choosing one stores it and republishes the chart for it. */
    var selectedRange: ChartRange
        get() = localStorage.getChartRange()
        set(range) { launchTracked(null) { onRangeSelected(range) } }

    /** The price under the chart's crosshair, null when no series price is under it. */
    val crosshairPriceLive = MutableLiveData<Float?>()

    /**
     * Takes the first series' price under the cursor, and any null step in the chain posts null;
     * postValue lets this be called off the main thread.
     */
    fun onCrosshairMove(params: MouseEventParams) = crosshairPriceLive.postValue(params.seriesPrices?.firstOrNull()?.prices?.value?.toFloat())

    /**
     * Delegates to TokenDetailsRefreshJob with this view model, tracked under the tag refresh.
     */
    fun refresh() = launchTracked("refresh") { TokenDetailsRefreshJob(this).refresh() }

    /**
     * Null wallets are dropped and each remaining one is mapped before collection.
     */
    init {
        // collectLatest cancels an in-progress processWalletDetails when a newer wallet arrives,
        // so only the newest wallet finishes publishing.
        launchTracked(null) {
            runCatching {
                selectedWalletRepository.getSelectedWalletFlow()
                    .filterNotNull()
                    .map { WalletMappers.toTotalWalletModel(it) }
                    .collectLatest {
                        currentWalletDetails = it
                        try {
                            processWalletDetails()
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            Log.w("TokenDetailsViewModel3", "Wallet details processing failed", e)
                            hideLoading()
                        }
                    }
            }
        }
    }

    /**
     * Every publish uses value, not postValue, so this must run where LiveData.value may be set.
     * It shows loading and publishes the wallet. It then resolves the identifier: the network's
     * own coingeckoId for a native coin, otherwise a repository lookup by token address and
     * network apiName. Contract details are fetched only when an identifier was found.
     */
    internal suspend fun processWalletDetails() {
        val walletDetails = currentWalletDetails ?: return
        showLoading()
        _walletDetailsLive.value = walletDetails
        val network = walletDetails.network

        val coingeckoId = if (isNativeCoin) {
            network.coingeckoId
        } else {
            tokenRepository.getTokenIdentifier(tokenAddress, network.apiName)
        }
        val contract =
            if (coingeckoId != null) tokenRepository.getContractDetails(coingeckoId) else null

        val coingeckoIdDto = contract?.coingeckoId
        // Takes the unknown-token path when there is no identifier or contract, or when the
        // contract's identifier is an empty string. A null contract identifier does not trigger
        // it; loadChartData then publishes null chart data.
        if (coingeckoId == null || contract == null || (coingeckoIdDto != null && coingeckoIdDto.isEmpty())) {
            // Stays null when the address is not among the wallet's tokens.
            selectedToken = walletDetails.tokens.firstOrNull { it.tokenAddress == tokenAddress }
            showUnknownTokenError(walletDetails)
        } else {
            // Stored before loading so that loadTokenDetails and loadChartData read this contract.
            tokenContract = contract
            if (isNativeCoin) {
                selectedToken = nativeTokenOf(WalletMappers.toTotalWalletDto(walletDetails))
                val details = TokenDetails(
                    network.currencyName, network.currency, walletDetails.valueCoin, walletDetails.valueUsd,
                    walletDetails.priceForCoin, walletDetails.priceChange24h, null, network.icon, 0x40,
                )
                val state = TokenViewState.fromTokenDetails(details)
                _tokenDetailsLive.value = details
                _tokenViewStateLive.value = state
                tokenViewState = state
                // The native token is built a second time here just for its name.
                _tokenAndContractLive.value = Pair(
                    TokenDetailsArgs(
                        selectedToken = nativeTokenOf(WalletMappers.toTotalWalletDto(walletDetails)).name,
                        tokenAddress = tokenAddress,
                        network = network,
                        isNative = isNativeCoin
                    ),
                    tokenContract
                )
                sendEvent(
                    AnalyticsEvent(network.apiName, network.coingeckoId, false, true)
                )
            } else {
                loadTokenDetails(walletDetails)
            }

            // Runs only on the known-contract path, after the details are published.
            loadChartData()
        }

        var totalUsd = walletDetails.valueUsd
        for (token in walletDetails.tokens) {
            totalUsd = totalUsd.add(token.getTotalValueUsd())
        }

        // Set on both paths from the watch-only flag: true for a wallet that is not watch-only.
        _hasUnknownTokenLive.value = !walletDetails.isWatchOnly()
        // Reached after either path, including one where router.goBack was called.
        hideLoading()
    }

    /**
     * Looks the token up in the wallet first, then among the custom tokens stored for the wallet
     * address and network. If neither has it, it navigates back and publishes nothing. A custom
     * token carries no balance or price data, so all its amounts are zero.
     */
    private suspend fun loadTokenDetails(details: TotalWalletModel) {
        val network = details.network
        val token = details.tokens.firstOrNull { it.tokenAddress == tokenAddress }
        if (token != null) {
            selectedToken = token
            val detail = TokenDetails(
                token.name, token.symbol, token.balanceToken, token.getTotalValueUsd(),
                token.coefficientUsd, token.priceChange24h, token.logo, 0, 0x80,
            )
            val state = TokenViewState.fromTokenDetails(detail)
            _tokenDetailsLive.value = detail
            _tokenViewStateLive.value = state
            tokenViewState = state
            _tokenAndContractLive.value = Pair(
                TokenDetailsArgs(
                    selectedToken = token.name,
                    tokenAddress = tokenAddress,
                    network = network,
                    isNative = isNativeCoin
                ),
                tokenContract
            )
            // A wallet token without its own identifier is reported as n/a.
            sendEvent(
                AnalyticsEvent(network.apiName, token.coingeckoId ?: "n/a", false, false)
            )
        } else {
            val list = tokenRepository.getCustomTokens(details.walletAddress, network)
            val found = list.firstOrNull { it.tokenAddress == tokenAddress }
            if (found == null) {
                router.goBack()
            } else {
                // The round trip through the DTO mapper turns the custom entry into a TokenModel
                // that the send screen can use.
                selectedToken = WalletMappers.toTokenModel(WalletMappers.toTokenDto(found))
                val detail = TokenDetails(
                    found.name ?: "", found.symbol ?: "", BigDecimal.ZERO, BigDecimal.ZERO,
                    BigDecimal.ZERO, BigDecimal.ZERO, found.logo, 0, 0xA0,
                )
                val state = TokenViewState.fromTokenDetails(detail)
                _tokenDetailsLive.value = detail
                _tokenViewStateLive.value = state
                tokenViewState = state
                _tokenAndContractLive.value = Pair(
                    TokenDetailsArgs(
                        selectedToken = found.name ?: "",
                        tokenAddress = tokenAddress,
                        network = details.network,
                        isNative = isNativeCoin
                    ),
                    tokenContract
                )
                sendEvent(
                    AnalyticsEvent(details.network.apiName, "n/a", true, false)
                )
            }
        }
    }

    /**
     * Publishes null chart data when the contract has no identifier. Otherwise it publishes the
     * full history, then filters it for the range read from localStorage, so the chart opens on
     * the last chosen range.
     */
    private suspend fun loadChartData() {
        val id = tokenContract?.coingeckoId
        if (id == null) {
            _chartDataLive.value = null
            return
        }
        val history = tokenRepository.getTokenPriceHistory(id)
        _chartDataLive.value = history

        val savedRange = localStorage.getChartRange()
        val filtered = history.pricesForRange(savedRange)
        _chartRangeLive.value = Pair(savedRange, filtered)
    }

    /**
     * Shows the coin without price data, clearing the chart first. A NativeCoinState is built from
     * the network for a native coin, from the wallet's token, or from a matching custom token with
     * zero balance; with no match it navigates back. This path never assigns tokenContract, so the
     * pair carries whatever value it already held.
     */
    private suspend fun showUnknownTokenError(walletDetails: TotalWalletModel) {
        _chartDataLive.value = null
        val network = walletDetails.network
        if (isNativeCoin) {
            val nativeCoin = NativeCoinState(
                name = network.currencyName,
                symbol = network.currency,
                balanceCoin = walletDetails.valueCoin,
                icon = network.icon
            )
            val state = TokenViewState.fromNativeCoin(nativeCoin)
            _tokenViewStateLive.value = state
            tokenViewState = state
            _nativeCoinLive.value = nativeCoin
            _tokenAndContractLive.value = Pair(
                TokenDetailsArgs(
                    selectedToken = nativeTokenOf(WalletMappers.toTotalWalletDto(walletDetails)).name,
                    tokenAddress = tokenAddress,
                    network = network,
                    isNative = isNativeCoin
                ),
                tokenContract
            )
        } else {
            val token = walletDetails.tokens.firstOrNull { it.tokenAddress == tokenAddress }
            if (token != null) {
                val nativeCoin = NativeCoinState(
                    name = token.name,
                    symbol = token.symbol,
                    balanceCoin = token.balanceToken,
                    iconUrl = token.logo
                )
                val state = TokenViewState.fromNativeCoin(nativeCoin)
                _nativeCoinLive.value = nativeCoin
                _tokenViewStateLive.value = state
                tokenViewState = state
                _tokenAndContractLive.value = Pair(
                    TokenDetailsArgs(
                        selectedToken = token.name,
                        tokenAddress = tokenAddress,
                        network = network,
                        isNative = isNativeCoin
                    ),
                    tokenContract
                )
            } else {
                // Same custom-token lookup as loadTokenDetails, for tokens absent from the
                // wallet's list.
                val list = tokenRepository.getCustomTokens(walletDetails.walletAddress, network)
                val found = list.firstOrNull { it.tokenAddress == tokenAddress }
                if (found != null) {
                    val nativeCoin = NativeCoinState(
                        found.name ?: "",
                        found.symbol ?: "",
                        BigDecimal.ZERO,
                        found.logo
                    )
                    val state = TokenViewState.fromNativeCoin(nativeCoin)
                    _nativeCoinLive.value = nativeCoin
                    _tokenViewStateLive.value = state
                    tokenViewState = state
                    _tokenAndContractLive.value = Pair(
                        TokenDetailsArgs(
                            selectedToken = found.name ?: "",
                            tokenAddress = tokenAddress,
                            network = network,
                            isNative = isNativeCoin
                        ),
                        tokenContract
                    )
                } else {
                    router.goBack()
                }
            }
        }
    }

    /**
     * Records the navigation event before navigating. The transfer screen gets selectedToken, or
     * the wallet's native token when nothing was selected yet, with DashboardFragment as its first
     * argument.
     */
    fun openSendScreen(walletDetails: TotalWalletModel) {
        val network = walletDetails.network
        sendEvent(
            SendNavEvent(network.apiName, NavSource.TOKEN_DETAILS, network.coingeckoId)
        )
        val screen = transferScreens.createTokenTransfer(
            "DashboardFragment",
            walletDetails.walletAddress,
            network.apiName,
            selectedToken = selectedToken ?: nativeTokenOf(WalletMappers.toTotalWalletDto(walletDetails)),
        )
        router.navigate(screen)
    }

    /**
     * Records the event, then shows the deposit sheet built from the wallet's name, address and
     * network apiName under the tag DepositBottomSheet.
     */
    fun showDepositSheet(walletDetails: TotalWalletModel, fragmentManager: FragmentManager) {
        sendEvent(
            DepositNavEvent(walletDetails.network.apiName, NavSource.TOKEN_DETAILS, walletDetails.network.coingeckoId)
        )
        walletScreens.createDepositSheet(
            walletDetails.name,
            walletDetails.walletAddress,
            walletDetails.network.apiName
        ).show(fragmentManager, "DepositBottomSheet")
    }

    /**
     * Dispatches by view id; ids not listed here are ignored.
     */
    fun onActionClicked(
        actionId: Int,
        walletDetails: TotalWalletModel,
        context: Context,
        fragmentManager: FragmentManager
    ) {
        val walletAddress = walletDetails.walletAddress
        when (actionId) {
            R.id.copyWalletAddressTV -> {
                // The clipboard label comes from a string resource; the dialog is shown after the
                // copy call returns.
                walletAddress.copyToClipboard(context.getString(R.string.walletAddressClipboardName), context, false)
                showCopiedDialog()
            }
            R.id.depositTV -> showDepositSheet(walletDetails, fragmentManager)
            R.id.sendTV -> openSendScreen(walletDetails)
            // Shares the bare address text with no label.
            R.id.shareTV -> context.shareText(walletAddress)
        }
    }
}
