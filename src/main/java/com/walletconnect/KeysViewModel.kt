/*
 * Builds the keys screen list from the repository's wallet stream and rebuilds it on each change:
 * a title and the wallets that are not watch-only, then a second title with the watch-only wallets
 * only when there are any.
 */
package com.walletconnect

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import fenbenia.digital.R

internal class KeysViewModel(
    router: Router,
    private val walletRepository: WalletRepository,
    private val profileScreens: ProfileScreens,
    private val walletScreens: WalletScreens,
) : BaseViewModel(router) {
    private val _keys = StateLiveData<List<KeysItem>>()
    val keys: StateLiveData<List<KeysItem>> = _keys

    init {
        launchTracked(null) {
            withIoContext {
                showLoading()
                walletRepository.getWallets()
                    .map { wallets -> wallets.map(WalletMappers::toTotalWalletModel) }
                    .collectLatest { wallets ->
                        val items = mutableListOf<KeysItem>()

                        items.add(KeysItem.TitleItem(R.string.Wallets_Title))
                        val readWriteWallets = wallets.filter {
                            it.isWatchOnly().not()
                        }.map { wallet -> KeysItem.WalletItem(wallet) }
                        items.addAll(readWriteWallets)

                        val readOnlyWallets = wallets.filter {
                            it.isWatchOnly()
                        }.map { wallet -> KeysItem.WalletItem(wallet) }.takeIf { it.isNotEmpty() }
                        if (readOnlyWallets != null) {
                            items.add(KeysItem.TitleItem(R.string.ReadOnlyWallets_Title))
                            items.addAll(readOnlyWallets)
                        }

                        // postValue is used because this runs on the IO context, not the main
                        // thread.
                        _keys.postValue(items)
                        hideLoading()
                    }
            }
        }
    }
}
