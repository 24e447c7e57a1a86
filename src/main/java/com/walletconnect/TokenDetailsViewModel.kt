package com.walletconnect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import com.walletconnect.WalletDetailsItem.TransactionItem
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import fenbenia.digital.R

class TokenDetailsViewModel(
    router: Router,
    private val selectedWalletRepository: SelectedWalletRepository,
    state: SavedStateHandle,
    private val tokenRepository: TokenRepository,
    private val transactionRepository: TransactionRepository,
) : BaseViewModel(router) {
    val tokenAddress: String = state.requireArgument("TokenDetailsFragment::keyTokenAddress")
    private val isMainCoin: Boolean = state.requireArgument("TokenDetailsFragment::keyisMainCoin")

    private val tokenLiveData = MutableLiveData<TotalWalletModel>()

    val headerLiveData = MutableLiveData<TokenDetails>()

    private val transactionsLiveData = MutableLiveData<List<WalletDetailsItem.TransactionItem>>()

    // Groups the transactions under a date item for each month
    val transactionsWithHeaders = transactionsLiveData.map {
        val l = ArrayList<Any>()
        if (it.isNotEmpty()) {
            var tmpDateString = ""
            val transactionsList = ArrayList<Any>()
            it.sortedWith(TransactionDateComparator()).forEach { transactionItem ->
                transactionItem.timestamp.parseDate()?.let { transactionDate ->
                    val dateString = monthFormat.format(transactionDate)
                    // The date item carries the timestamp of the first transaction shown for that
                    // month.
                    if (tmpDateString != dateString) {
                        transactionsList.add(
                            WalletDetailsItem.TransactionDateItem(
                                transactionItem.timestamp
                            )
                        )
                        tmpDateString = dateString
                    }
                    transactionsList.add(transactionItem)
                }
            }
            l.addAll(transactionsList)
        }
        l
    }
    private val monthFormat = SimpleDateFormat("MMMM yyyy", Locale.US)

    /**
     * Only the native-coin path sets this, from the first page's response.
     */
    private var cursor: String? = null

    init {
        launchTracked(null, TokenHistoryLoadDataCoroutine(this, null))
    }

    /**
     * Handles the network's own coin: posts the header from wallet totals, then the first page of
     * history.
     */
    internal suspend fun loadTransactions(tokenWithWallet: TotalWalletModel) {
        val network = tokenWithWallet.network
        sendEvent(
            AnalyticsEvent(
                networkCode = network.apiName,
                currency = network.coingeckoId,
                isNoHistory = false,
                isNative = true
            )
        )
        headerLiveData.postValue(
            TokenDetails(
                name = network.currencyName,
                symbol = network.currency,
                tokenBalanceLiveData = tokenWithWallet.valueCoin,
                usdBalanceLiveData = tokenWithWallet.valueUsd,
                tokenPriceUsdLiveData = tokenWithWallet.priceForCoin,
                priceChange24h = tokenWithWallet.priceChange24h,
                icon = network.icon
            )
        )
        val transactionsDto = transactionRepository.getWalletTransactions(
            address = tokenWithWallet.walletAddress,
            cursor = null,
            network = network
        )
        cursor = transactionsDto.cursor
        val tokenTransactions = ArrayList(
            transactionsDto.result
                .filter {
                    // BigDecimal equality compares scale, so this drops only values equal to
                    // BigDecimal.ZERO itself. A null value passes the filter and is shown as zero.
                    it.value != BigDecimal.ZERO
                }
                .map {
                    val coefficientCoin: BigDecimal = it.value ?: BigDecimal.ZERO
                    // Fiat value is the coin amount times the coin price, or zero when either is
                    // zero.
                    val totalUsd =
                        if (coefficientCoin != BigDecimal.ZERO && tokenWithWallet.priceForCoin != BigDecimal.ZERO) {
                            tokenWithWallet.priceForCoin.multiply(coefficientCoin)
                        } else {
                            BigDecimal.ZERO
                        }
                    // An explicit outgoing flag from the API wins. Otherwise the sender address is
                    // compared with the wallet address, ignoring case.
                    val isSend =
                        it.isOutcomeTransaction ?: (it.fromAddress?.lowercase() == tokenWithWallet.walletAddress.lowercase())

                    TransactionItem(
                        transactionId = it.transactionHash ?: "",
                        coinName = tokenWithWallet.network.currencyName,
                        coinLogo = null,
                        coinIcon = tokenWithWallet.network.icon,
                        typeString = if (isSend) {
                            R.string.sentLabel
                        } else {
                            R.string.receivedLabel
                        },
                        fromCryptoAddress = (if (isSend) it.toAddress else it.fromAddress)
                            ?: "",
                        tokenBalance = coefficientCoin,
                        fiatBalance = totalUsd,
                        symbol = tokenWithWallet.network.currency,
                        isSent = isSend,
                        timestamp = it.timestamp ?: "",
                        network = tokenWithWallet.network
                    )
                }
        )
        transactionsLiveData.postValue(tokenTransactions)
    }

    /**
     * A token held in the wallet gets its balances and history. Otherwise its metadata is looked
     * up. If that also lacks the address, the screen closes and nothing is posted.
     */
    internal suspend fun loadTokenHeader(tokenWithWallet: TotalWalletModel) {
        val token = tokenWithWallet.tokens.firstOrNull {
            it.tokenAddress == tokenAddress
        }
        val network = tokenWithWallet.network
        if (token != null) {
            sendEvent(
                AnalyticsEvent(
                    networkCode = network.apiName,
                    currency = token.coingeckoId ?: "n/a",
                    isNoHistory = false,
                    isNative = false
                )
            )
            headerLiveData.postValue(
                TokenDetails(
                    name = token.name,
                    symbol = token.symbol,
                    tokenBalanceLiveData = token.balanceToken,
                    usdBalanceLiveData = token.getTotalValueUsd(),
                    tokenPriceUsdLiveData = token.coefficientUsd,
                    priceChange24h = token.priceChange24h,
                    logo = token.logo
                )
            )
            transactionsLiveData.postValue(
                fetchTokenTransactions(
                    tokenWithWallet,
                    token
                )
            )
        } else {
            val tokenDto = tokenRepository
                .getTokenMetadata(tokenWithWallet.walletAddress, tokenWithWallet.network)
                .firstOrNull { it.tokenAddress == tokenAddress }
            if (tokenDto == null) {
                router.back()
                return
            }

            // Mapped only for its coingecko id. The header below reads the raw metadata.
            val mappedToken = WalletMappers.metadataToToken(tokenDto)

            sendEvent(
                AnalyticsEvent(
                    networkCode = tokenWithWallet.network.apiName,
                    currency = mappedToken.coingeckoId ?: "n/a",
                    isNoHistory = true,
                    isNative = false
                )
            )

            // A token found only in metadata shows zero balances and an empty history.
            headerLiveData.postValue(
                TokenDetails(
                    name = tokenDto.name ?: "",
                    symbol = tokenDto.symbol ?: "",
                    tokenBalanceLiveData = BigDecimal.ZERO,
                    usdBalanceLiveData = BigDecimal.ZERO,
                    tokenPriceUsdLiveData = BigDecimal.ZERO,
                    logo = tokenDto.logo
                )
            )

            transactionsLiveData.postValue(emptyList())
        }
    }

    private suspend fun fetchTokenTransactions(
        tokenWithWallet: TotalWalletModel,
        token: TokenModel?
    ): List<TransactionItem> {
        if (token == null) return emptyList()
        val tokenTransactionsDto = transactionRepository.getTokenTransactions(
            address = token.tokenAddress,
            from = tokenWithWallet.walletAddress,
            cursor = null,
            network = tokenWithWallet.network
        )
        return ArrayList(
            tokenTransactionsDto.result
                .map {
                    val txValue = it.value ?: BigDecimal.ZERO
                    // stripTrailingZeros can leave a negative scale, which prints in exponent
                    // form. Re-parsing the plain string avoids that: 1000.00 becomes 1E+3, then
                    // "1000", then 1000.
                    val tokenAmount = txValue.divideDecimals(token.decimals.toInt()).stripTrailingZeros()
                        ?.toPlainString()
                        ?.let { amountValue -> BigDecimal(amountValue) }
                        ?: BigDecimal.ZERO
                    // Price is multiplied by the raw value before the decimals are applied, so the
                    // scaling happens once, on the product.
                    val fiatAmount = if (txValue != BigDecimal.ZERO && token.coefficientUsd != BigDecimal.ZERO) {
                        token.coefficientUsd.multiply(txValue).divideDecimals(token.decimals.toInt())
                    } else {
                        BigDecimal.ZERO
                    }
                    // There is no API direction flag here, so direction comes only from comparing
                    // the sender with the wallet address, ignoring case.
                    val isSend = it.fromAddress?.lowercase() == tokenWithWallet.walletAddress.lowercase()
                    TransactionItem(
                        transactionId = it.transactionHash ?: "",
                        coinName = token.name,
                        coinLogo = token.logo,
                        coinIcon = tokenWithWallet.network.icon,
                        typeString = if (isSend) {
                            R.string.sentLabel
                        } else {
                            R.string.receivedLabel
                        },
                        fromCryptoAddress = (if (isSend) it.toAddress else it.fromAddress)
                            ?: "",
                        tokenBalance = tokenAmount,
                        fiatBalance = fiatAmount,
                        symbol = token.symbol,
                        isSent = isSend,
                        timestamp = it.timestamp ?: "",
                        network = tokenWithWallet.network
                    )
                }
        )
    }
}
