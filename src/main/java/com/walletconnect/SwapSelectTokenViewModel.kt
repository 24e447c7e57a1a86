/*
 * Builds the token list for the swap token picker from the selected wallet. In init, on the main
 * context, it collects the non-null selected wallet. For each wallet it records the network type
 * and lists the native coin first, then the wallet's tokens, marking the one that matches the
 * SELECTED_TOKEN argument. When not picking the token to pay, it also loads cached contract
 * options for that network. It then reruns search with the current query. Searches and contract
 * picks each run as tracked coroutines, through SwapTokensListCoroutine and
 * onCoingeckoTokenSelected.
 */
package com.walletconnect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import fenbenia.digital.data.dto.auth.TokenContractDto
import fenbenia.digital.domain.NetworkTypeEnum

class SwapSelectTokenViewModel(
    router : Router,
    savedStateHandle: SavedStateHandle,
    private val selectedWalletRepository: SelectedWalletRepository,
    val tokenRepository : TokenRepository
) : BaseViewModel(router) {
    val tokenItems: MutableLiveData<List<SwapTokenItems.TokenListEntry>> = MutableLiveData(emptyList())
    val tokenOptions = MutableLiveData<List<SwapTokenItems.TokenContractItem>>(emptyList())
    val networkType = MutableLiveData<NetworkTypeEnum>()

    val rowItems = MutableLiveData<List<SwapTokenItems>>()
    val rowItemsLiveData: LiveData<List<SwapTokenItems>> = rowItems

    val isLoading : MutableLiveData<Boolean> = MutableLiveData()
    val isLoadingLiveData: LiveData<Boolean> = isLoading
    val pendingTokenPairs = SingleLiveEvent<Pair<String, TokenModel>>()
    val pendingTokenPairsLiveData = pendingTokenPairs

    /**
     * requireNotNull throws IllegalArgumentException when the argument is absent, so the screen
     * must be opened with IS_SELECTING_TOKEN_TO_PAY set. SELECTED_TOKEN may be missing, and then
     * nothing is marked selected.
     */
    val isSelectingToken = requireNotNull(savedStateHandle.get<Boolean>("IS_SELECTING_TOKEN_TO_PAY"))
    private val selectedToken = savedStateHandle.get<TokenModel>("SELECTED_TOKEN")
    /**
     * Passed to search() after each wallet emission, so a rebuilt list is searched with the same
     * query.
     */
    var searchQuery = ""

    /** A Coingecko token picked from the network's list. */
    fun selectNetworkWithTokenOptions(item: SwapTokenItems.TokenContractItem) = launchTracked(null) { onCoingeckoTokenSelected(item) }

    fun search(query : String) {
        // Each call launches its own tracked coroutine; nothing here cancels an earlier search
        // still running.
        launchTracked(null) { SwapTokensListCoroutine(this, query)() }
    }

    init {
        this.launchTracked(null) {
            // On the main thread, where the LiveData values are set.
            withMainContext {
                // The loading flag starts true only when picking the token to pay.
                this.isLoading.value = isSelectingToken
                showLoading(this@SwapSelectTokenViewModel)
                // collectLatest cancels the block still running for the previous wallet when a new
                // one arrives, so a stale fetchTokenOptions or search can be cut short. Null
                // emissions are skipped.
                this.selectedWalletRepository.getSelectedWalletFlow().filterNotNull().collectLatest { esim ->
                    this.networkType.value = esim.networkType

                    val listTokenItems = ArrayList<SwapTokenItems>()

                    listTokenItems.add(SwapTokenItems.HeaderItem(0))

                    val mappedTokenList = ArrayList<SwapTokenItems.TokenListEntry>()

                    // The native coin is always the first entry and is marked only when
                    // selectedToken is non-null and isNative is true.
                    mappedTokenList.add(SwapTokenItems.TokenListEntry(
                        nativeTokenOf(esim),
                        this@SwapSelectTokenViewModel.selectedToken?.isNative == true)
                    )

                    // With selectedToken null, the right side is null, so no token with a non-null
                    // address is marked.
                    val map3 = esim.tokens.map { it1 ->
                        val tokenContract = WalletMappers.toTokenModel(it1)
                        SwapTokenItems.TokenListEntry(
                            tokenContract,
                            tokenContract.tokenAddress == this@SwapSelectTokenViewModel.selectedToken?.tokenAddress
                        )
                    }
                    mappedTokenList.addAll(map3)
                    this@SwapSelectTokenViewModel.tokenItems.value = mappedTokenList
                    listTokenItems.addAll(mappedTokenList)

                    // Contract options are fetched only when isSelectingToken is false.
                    if (!isSelectingToken) {
                        this@SwapSelectTokenViewModel.fetchTokenOptions(esim)
                    }
                    this@SwapSelectTokenViewModel.search(searchQuery)
                    resetState()
                }
            }
        }
    }

    /**
     * Reads the cached contracts for the wallet's network, drops any with a null or empty icon,
     * and marks the one whose address equals selectedToken's. It sets tokenOptions.value, which
     * LiveData allows only on the main thread; init calls it inside withMainContext.
     */
    private suspend fun fetchTokenOptions(totalWalletDto : TotalWalletDto): List<SwapTokenItems.TokenContractItem> {
        val dtoList : List<TokenContractDto> = this.tokenRepository.getCachedContracts(totalWalletDto.networkType)
        val mappedTokenList = dtoList.filter { !it.icon.isNullOrEmpty() }.map { it1 ->
            SwapTokenItems.TokenContractItem(
                it1,
                it1.tokenAddress == this.selectedToken?.tokenAddress
            )
        }
        this.tokenOptions.value = mappedTokenList
        return mappedTokenList
    }
}

/** The wallet's own coin as a token, under the address 1inch gives native coins. */
internal fun nativeTokenOf(wallet: TotalWalletDto) = wallet.networkType.let {
    TokenModel("0xEeeeeEeeeEeEeeEeEeEeeEEEeeeeEeeeeeeeEEeE", it.currencyName, it.currency, "", "", it.decimals.toBigInteger(), "",
        false, wallet.balanceCoin, wallet.priceForCoin, wallet.priceChange24h, true, it.coingeckoId)
}
