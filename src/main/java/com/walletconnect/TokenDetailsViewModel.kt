/*
 * Backs a history page for one asset of a wallet: the network's native coin, or a token identified
 * by the address read from saved state. The two internal loaders each post a header to
 * headerLiveData, rows to transactionsLiveData and an analytics event. loadTransactions handles
 * the native coin and loadTokenHeader handles a token. Every transaction fetch stores the returned
 * page cursor in cursor. The companion's mappers turn transaction DTOs into TransactionItem rows,
 * and transactionsWithHeaders derives a month-grouped list from whatever rows are posted.
 */
package com.walletconnect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import com.walletconnect.WalletDetailsItem.TransactionItem
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import fenbenia.digital.data.dto.opensea.TokenTransactionsDto
import fenbenia.digital.data.dto.opensea.WalletTransactionsDto
import fenbenia.digital.R

class TokenHistoryPageViewModel(
    router: Router,
    val selectedWalletRepository: SelectedWalletRepository,
    state: SavedStateHandle,
    private val tokenRepository: TokenRepository,
    val transactionRepository: TransactionRepository,
) : BaseViewModel(router) {
    /**
     * Read once at construction from the saved-state arguments; tokenAddress is matched against
     * the wallet's tokens in loadTokenHeader.
     */
    val tokenAddress: String = state.requireArgument("TokenDetailsFragment::keyTokenAddress")
    val isMainCoin: Boolean = state.requireArgument("TokenDetailsFragment::keyisMainCoin")

    val tokenLiveData = MutableLiveData<TotalWalletModel>()

    /**
     * Each loader path posts one TokenDetails here, except the missing-metadata case, which posts
     * none.
     */
    val headerLiveData = MutableLiveData<TokenDetails>()

    /**
     * Raw rows as posted by the loaders; transactionsWithHeaders is the list derived from them
     * with month date items.
     */
    val transactionsLiveData = MutableLiveData<List<WalletDetailsItem.TransactionItem>>()

    // Groups the transactions under a date item for each month
    val transactionsWithHeaders = transactionsLiveData.map {
        // Mixed list of date items and rows; it stays empty when the source list is empty.
        val l = ArrayList<Any>()
        if (it.isNotEmpty()) {
            var tmpDateString = ""
            val transactionsList = ArrayList<Any>()
            // A row whose timestamp parseDate cannot read yields null and is dropped, without a
            // header.
            it.sortedWith(TransactionDateComparator()).forEach { transactionItem ->
                transactionItem.timestamp.parseDate()?.let { transactionDate ->
                    val dateString = monthFormat.format(transactionDate)
                    // A date item is added whenever the month text differs from the previous kept
                    // row's, so consecutive rows of one month share a header; for example, two
                    // rows in one month followed by one in another give date, row, row, date, row.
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
    /**
     * Declared below the map but read only inside its lambda, which runs once a value is posted
     * after construction; Locale.US keeps month names in English whatever the device locale.
     */
    private val monthFormat = SimpleDateFormat("MMMM yyyy", Locale.US)

    /**
     * Next-page cursor from the most recent fetch; each fetch overwrites it, and it stays as it
     * was when no fetch runs.
     */
    var cursor: String? = null

    init {
        // Loading starts as soon as the view model is built, inside a tracked coroutine.
        launchTracked(null) { loadData() }
    }

    /**
     * Native-coin path: posts a header built from the network and the wallet totals, then fetches
     * and posts one page of wallet transactions. It uses postValue, so it may run on any thread.
     */
    internal suspend fun loadTransactions(tokenWithWallet: TotalWalletModel) {
        val network = tokenWithWallet.network
        sendEvent(
            AnalyticsEvent(network.apiName, network.coingeckoId, false, true)
        )
        // The logo slot is null and the network icon is passed instead.
        headerLiveData.postValue(
            TokenDetails(
                network.currencyName, network.currency, tokenWithWallet.valueCoin, tokenWithWallet.valueUsd,
                tokenWithWallet.priceForCoin, tokenWithWallet.priceChange24h, null, network.icon, 0x40,
            )
        )
        // The returned cursor replaces the stored one before the page is mapped.
        val transactionsDto = transactionRepository.fetchWalletTransactions(tokenWithWallet.walletAddress, "", network)
        cursor = transactionsDto.cursor
        val tokenTransactions = ArrayList(mapWalletTransactions(tokenWithWallet, transactionsDto))
        transactionsLiveData.postValue(tokenTransactions)
    }

    /**
     * Token path: looks the token up among the wallet's tokens by exact, case-sensitive address.
     * If found, it posts that token's header and one page of its transfers. Otherwise it falls
     * back to the repository's metadata for the address.
     */
    internal suspend fun loadTokenHeader(tokenWithWallet: TotalWalletModel) {
        val token = tokenWithWallet.tokens.firstOrNull {
            it.tokenAddress == tokenAddress
        }
        val network = tokenWithWallet.network
        if (token != null) {
            sendEvent(
                AnalyticsEvent(network.apiName, token.coingeckoId ?: "n/a", false, false)
            )
            headerLiveData.postValue(
                TokenDetails(
                    token.name, token.symbol, token.balanceToken, token.getTotalValueUsd(),
                    token.coefficientUsd, token.priceChange24h, token.logo, 0, 0x80,
                )
            )
            transactionsLiveData.postValue(
                fetchTokenTransactions(
                    tokenWithWallet,
                    token
                )
            )
        } else {
            val tokenDto = tokenRepository.getTokenMetadata(tokenAddress, tokenWithWallet.network)
            // Without metadata there is nothing to show, so the page navigates back and neither
            // LiveData receives a value.
            if (tokenDto == null) {
                router.back()
                return
            }

            // The DTO goes through both mappers only to obtain the coingeckoId for the analytics
            // event.
            val mappedToken = WalletMappers.toTokenModel(WalletMappers.toTokenDto(tokenDto))

            sendEvent(
                AnalyticsEvent(tokenWithWallet.network.apiName, mappedToken.coingeckoId ?: "n/a", true, false)
            )

            // The token is not held by this wallet, so name, symbol and logo come from metadata
            // and every amount is zero.
            headerLiveData.postValue(
                TokenDetails(
                    tokenDto.name ?: "", tokenDto.symbol ?: "", BigDecimal.ZERO, BigDecimal.ZERO,
                    BigDecimal.ZERO, BigDecimal.ZERO, tokenDto.logo, 0, 0xA0,
                )
            )

            // An empty list is posted so that the rows, and the derived headers list, get a value
            // rather than staying unset.
            transactionsLiveData.postValue(emptyList())
        }
    }

    private suspend fun fetchTokenTransactions(
        tokenWithWallet: TotalWalletModel,
        token: TokenModel?
    ): List<TransactionItem> {
        if (token == null) return emptyList()
        val tokenTransactionsDto = transactionRepository.fetchTokenTransactions(token.tokenAddress, tokenWithWallet.walletAddress, "", tokenWithWallet.network)
        // Overwrites cursor in the same way as the native-coin path, so cursor reflects whichever
        // fetch ran last.
        cursor = tokenTransactionsDto.cursor
        return ArrayList(mapTokenTransactions(tokenWithWallet, tokenTransactionsDto, token))
    }

    companion object {
        /** The native coin's transfers of one page, as rows. */
        fun mapWalletTransactions(tokenWithWallet: TotalWalletModel, transactionDto: WalletTransactionsDto): List<TransactionItem> =
            transactionDto.result
                .filter {
                    // Rows whose value equals BigDecimal.ZERO are dropped; a null value is not
                    // equal to zero, so it passes and becomes a zero amount below.
                    it.value != BigDecimal.ZERO
                }
                .map {
                    val coefficientCoin: BigDecimal = it.value ?: BigDecimal.ZERO
                    // USD value is the price per coin times the coin amount: a price of 2000 and
                    // an amount of 0.5 give 1000. It is zero when either factor is zero.
                    val totalUsd =
                        if (coefficientCoin != BigDecimal.ZERO && tokenWithWallet.priceForCoin != BigDecimal.ZERO) {
                            tokenWithWallet.priceForCoin.multiply(coefficientCoin)
                        } else {
                            BigDecimal.ZERO
                        }
                    // The DTO's isOutcomeTransaction decides when present; otherwise the sender is
                    // compared with the wallet address ignoring case, and a null sender counts as
                    // received.
                    val isSend =
                        it.isOutcomeTransaction ?: (it.fromAddress?.lowercase() == tokenWithWallet.walletAddress.lowercase())

                    // fromCryptoAddress holds the other party: the recipient for sends and the
                    // sender for receipts, or an empty string if that address is missing.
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

        /** One page of a token's transfers, as rows. */
        fun mapTokenTransactions(tokenWithWallet: TotalWalletModel, tokenTransactionsDto: TokenTransactionsDto, token: TokenModel): List<TransactionItem> =
            tokenTransactionsDto.result
                .map {
                    // Unlike the native-coin mapper, no row is filtered out here; a null value
                    // becomes zero.
                    val txValue = it.value ?: BigDecimal.ZERO
                    // The raw value is converted with the token's decimals, then trailing zeros
                    // are stripped and the number is rebuilt from its plain string. So 1.500
                    // becomes 1.5, and a whole 1000, which stripping leaves at a negative scale,
                    // comes back at scale 0.
                    val tokenAmount = txValue.toTokenAmount(token.decimals.toInt()).stripTrailingZeros()
                        ?.toPlainString()
                        ?.let { amountValue -> BigDecimal(amountValue) }
                        ?: BigDecimal.ZERO
                    // The USD rate is multiplied by the raw value first and the product is then
                    // converted with the token's decimals; the result is zero if either the value
                    // or the rate is zero.
                    val fiatAmount = if (txValue != BigDecimal.ZERO && token.coefficientUsd != BigDecimal.ZERO) {
                        token.coefficientUsd.multiply(txValue).toTokenAmount(token.decimals.toInt())
                    } else {
                        BigDecimal.ZERO
                    }
                    // Direction comes only from comparing the sender with the wallet address
                    // ignoring case; this mapper reads no outgoing flag.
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
    }
}
