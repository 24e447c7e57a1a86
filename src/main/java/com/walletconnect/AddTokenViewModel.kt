/*
 * Loads the details of a token to add and the wallet it belongs to, and exposes them through
 * LiveData. The token, provider string and an optional wallet come from the saved state. When the
 * view model is created, a single IO coroutine resolves the wallet, fetches the balance and
 * metadata, fills any blank metadata fields from the saved token, picks an icon and posts the
 * merged token. The add action runs in its own tracked launch through OnAddClickSuspendLambda.
 */
package com.walletconnect

import kotlin.Unit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import java.math.BigDecimal
import fenbenia.digital.data.dto.AddressTypeEnum
import fenbenia.digital.data.dto.wallet.isEmpty

class AddTokenViewModel(
    router: Router,
    state: SavedStateHandle,
    private val selectedWalletRepository: SelectedWalletRepository,
    private val walletRepository: WalletRepository,
    internal val tokenRepository: TokenRepository,
    private val tokenContractsDao: TokenContractSyncer,
) : BaseViewModel(router) {

    /**
     * Throws when "NEW_TOKEN" is missing or not a Transaction2; being lazy, this happens on first
     * access inside the init coroutine.
     */
    private val tokenInfo: Transaction2 by lazy {
        state.get<Any>("NEW_TOKEN") as? Transaction2 ?: throw Exception()
    }

    private val addressType by lazy {
        AddressTypeEnum.fromInPageProviderString(state.get<Any>("PROVIDER") as? String)
    }

    /**
     * Null when no wallet was passed in, in which case init falls back to the repository.
     */
    private val selectedWallet: TotalWalletModel? by lazy {
        state.get<Any>("SELECTED_WALLET") as? TotalWalletModel
    }

    internal val mutableSelectedWallet = MutableLiveData<TotalWalletModel>()
    val selectedWalletLiveData: LiveData<TotalWalletModel>
        get() = mutableSelectedWallet

    internal val mutableToken = MutableLiveData<Transaction2>()
    val tokenLiveData: LiveData<Transaction2>
        get() = mutableToken

    private val mutableDone = MutableLiveData<Unit>()
    val doneLiveData: LiveData<Unit>
        get() = mutableDone

    internal val mutableDismiss = SingleLiveEvent<Unit>()
    val dismiss: SingleLiveEvent<Unit>
        get() = mutableDismiss

    fun onAddTokenClick() = launchTracked("add token") { OnAddClickSuspendLambda(this)() }

    init {
        launchTracked {
            withIoContext {
                // Order of lookup is the passed wallet, then the repository's wallet for
                // addressType mapped to a TotalWalletModel; with neither, the exception ends the
                // load.
                val walletModel = selectedWallet
                    ?: selectedWalletRepository.walletFor(addressType)?.let(WalletMappers::toTotalWalletModel)
                    ?: throw Exception()
                mutableSelectedWallet.postValue(walletModel)
                val network = walletModel.network
                val address = tokenInfo.address

                val balance = tokenRepository.getTokenBalance(walletModel.walletAddress, address, network)
                // The loading state is shown only after the balance call has returned.
                showLoading()

                val tokenMetadata = tokenRepository.getTokenMetadata(address, network)

                // Without usable metadata the saved fields are posted as they are, with the
                // balance scaled by the saved decimals; done is posted only for EVM-group
                // networks.
                if (tokenMetadata == null || tokenMetadata.isEmpty()) {
                    mutableToken.postValue(
                        Transaction2(
                            tokenInfo.address,
                            tokenInfo.symbol,
                            tokenInfo.decimals,
                            name = tokenInfo.name,
                            balance = BigDecimal(balance).toTokenAmount(tokenInfo.decimals),
                        )
                    )
                    if (walletModel.network.networkGroup == AddressTypeEnum.EVM) {
                        mutableDone.postValue(Unit)
                    }
                    resetState()
                    return@withIoContext Unit
                }

                val tokenAddress = tokenMetadata.tokenAddress
                    ?.takeIf(String::isNotEmpty)
                    ?: tokenInfo.address

                val symbol = tokenMetadata.symbol
                    ?.takeIf(String::isNotEmpty)
                    ?: tokenInfo.symbol

                // Metadata decimals are used only when non-empty and accepted by digitsChecker;
                // otherwise, for example "abc", the saved decimals are used.
                val decimals = tokenMetadata.decimals
                    ?.takeIf(String::isNotEmpty)
                    ?.takeIf(AddressValidator.digitsChecker::matches)
                    ?.toInt()
                    ?: tokenInfo.decimals

                // The contract is looked up by the saved address lowercased and the network's
                // apiName, not by the metadata address.
                val tokenContract = tokenContractsDao.getTokenContract(tokenInfo.address.lowercase(), walletModel.network.apiName)

                // Without a stored icon, the coin's image from its details is used instead
                val assets = when {
                    tokenContract == null -> null
                    // Prefers the large image and then the small one, and gives null when the
                    // details or image are absent.
                    tokenContract.icon.isEmpty() -> tokenRepository.getCoinsDetails(tokenContract.coingeckoId)?.image
                        ?.let { image -> image.large ?: image.small }

                    else -> tokenContract.icon
                }

                // The name falls back from the metadata name to the saved name to the symbol, and
                // the balance uses the merged decimals.
                mutableToken.postValue(
                    Transaction2(
                        tokenAddress,
                        symbol,
                        decimals,
                        assets,
                        tokenMetadata.name?.takeIf(String::isNotEmpty) ?: tokenInfo.name ?: symbol,
                        balance = BigDecimal(balance).toTokenAmount(decimals),
                    )
                )
                resetState()

                Unit
            }
        }
    }
}
