/*
 * Turns each list of wallets emitted by the repository into collection display items and publishes
 * them as LiveData. Collection starts in init and runs on an IO context.
 */
package com.walletconnect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.collectLatest

class CreateCollectionViewModel(
    router: Router,
    val dashboardScreens: DashboardScreens,
    private val walletRepository: WalletRepository
) : BaseViewModel(router) {

    /**
     * Observers should use collections, the read-only view. Only the init collector writes here.
     */
    val collectionsLiveData = MutableLiveData<List<CollectionItem>>()
    val collections: LiveData<List<CollectionItem>>
        get() = collectionsLiveData

    var collectionName = ""
    var pageIndex = 0

    init {
        launchTracked {
            withIoContext {
                // collectLatest drops the mapping of an older emission once a newer one arrives.
                // postValue is used because this runs off the main thread.
                walletRepository.getWallets().collectLatest { wallets ->
                    collectionsLiveData.postValue(wallets.map { wallet ->
                        CollectionItem(
                            icon = wallet.networkType.icon,
                            title = wallet.name,
                            balanceUsd = wallet.balanceUsd,
                            balanceCrypto = wallet.balanceCoin,
                            currency = wallet.networkType.currency,
                            walletAddress = wallet.walletAddress,
                            walletId = wallet.apiId
                        )
                    })
                }
            }
        }
    }

}
