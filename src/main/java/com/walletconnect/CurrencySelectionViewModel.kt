package com.walletconnect

import kotlin.Unit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewmodel.CreationExtras
import fenbenia.digital.databinding.FragmentCurrencySelectionBinding

/**
 * The send screen's token picker: the coin and tokens of the wallet it opened with (SELECTED_WALLET), the token it opened
 * with (SELECTED_TOKEN) marked. A picked row goes back to the send screen as SELECTED_CURRENCY.
 */
class CurrencySelectionViewModel(
    router: Router,
    @JvmField val walletDetailFactory: TransferScreens,
    state: SavedStateHandle,
) : BaseViewModel(router) {
    @JvmField val selectedWallet = MutableLiveData<TotalWalletModel?>(state.get<TotalWalletModel>("SELECTED_WALLET"))
    val wallet: LiveData<TotalWalletModel?> = selectedWallet
    /** The wallet the rows are of. */
    val items: LiveData<TotalWalletModel?> = selectedWallet
    var selectedToken: TokenModel? = state.get<TokenModel>("SELECTED_TOKEN")
    val currentToken: TokenModel get() = selectedToken ?: selectedWallet.value!!.coinToken()

    private val rows = MutableLiveData(rowsOf(selectedWallet.value, selectedToken))
    val tokens: LiveData<List<CurrencyModel>> = rows

    /** A picked row with the wallet it is of. */
    val selection = MutableLiveData<Pair<CurrencyModel, TotalWalletModel?>>()
    val selectionResult: LiveData<Pair<String, Any>> = selection.map { (row, wallet) -> "SELECTED_CURRENCY" to tokenOf(row, wallet!!) }

    fun handleRequest(request: SelectionRequest) = sendEvent(request)

    /** After a pick: the rows mark the picked token, and the screen closes. */
    fun refresh() {
        selection.value?.let { (row, wallet) -> selectedToken = tokenOf(row, wallet!!) }
        rows.value = rowsOf(selectedWallet.value, selectedToken)
        router.exit()
    }

    suspend fun inBackground(block: suspend () -> Unit) = withIoContext(block)

    /** Another wallet was chosen: its rows, with the token marked if that wallet holds it. */
    fun applyWalletSelection(wallet: TotalWalletModel, token: TokenModel?) {
        selectedWallet.postValue(wallet)
        rows.postValue(rowsOf(wallet, token))
    }

    private fun tokenOf(row: CurrencyModel, wallet: TotalWalletModel): TokenModel =
        if (row.isNative) wallet.coinToken() else wallet.tokens.first { it.tokenAddress == row.tokenAddress }

    private fun rowsOf(wallet: TotalWalletModel?, token: TokenModel?): List<CurrencyModel> {
        wallet ?: return emptyList()
        return (listOf(wallet.coinToken()) + wallet.tokens).map {
            val selected = if (token == null || token.isNative) it.isNative else it.tokenAddress == token.tokenAddress
            CurrencyModel(it.tokenAddress, it.isNative, if (it.isNative) wallet.network.icon else 0, it.logo ?: "", it.name,
                it.balanceToken.formatPlain(5), it.symbol, "$" + it.getTotalValueUsd().formatPlain(2).padDecimals(),
                selected, it.coefficientUsd, it.decimals, it.coingeckoId)
        }
    }

    /** Builds the view model with the screen's arguments. */
    class Factory(private val component: AppComponent) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            CurrencySelectionViewModel(component.routerProvider.get(), component.transferScreensProvider.get(), extras.createSavedStateHandle()) as T
    }
}

class CurrencySelectionComponent(@JvmField val component: AppComponent) {
    fun create() = CurrencySelectionViewModel.Factory(component)
}

fun AppComponent.currencySelectionComponent() = CurrencySelectionComponent(this)

/** A token picked on the send screen, in place of the one it had. */
class SelectionRequest(fromSymbol: String, toSymbol: String) :
    AnalyticsEvent4("send_token_changed", mapOf("from_symbol" to fromSymbol, "to_symbol" to toSymbol))

/** The rows of the wallet's tokens. */
internal class TokensObserver(private val binding: FragmentCurrencySelectionBinding, private val fragment: CurrencySelectionFragment) : (List<CurrencyModel>) -> Unit {
    override fun invoke(rows: List<CurrencyModel>) {
        (binding.tokensRV.adapter as TokenSelectionAdapter).submitList(rows)
    }
}

/** Another wallet chosen on the wallet list: its tokens are listed. */
internal class SelectedWalletListener(private val fragment: CurrencySelectionFragment) : (TotalWalletModel) -> Unit {
    override fun invoke(wallet: TotalWalletModel) {
        fragment.getStateViewModel().run { launchTracked { NewWalletSelectedCoroutine(this, wallet)() } }
    }
}
