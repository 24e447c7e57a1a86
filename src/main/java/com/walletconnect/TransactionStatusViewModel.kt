/*
 * Reads the hash and network from the sheet's arguments and starts status observation at creation.
 * It publishes each status it reads into status, which starts as Pending.
 */
package com.walletconnect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import fenbenia.digital.domain.NetworkTypeEnum

/** The status of one sent transaction, checked every 5 seconds while the sheet is open. */
class TransactionStatusViewModel(
    router: Router,
    private val transactionRepository: TransactionRepository,
    state: SavedStateHandle,
) : BaseViewModel(router) {
    /**
     * !! throws at creation if the sheet was opened without TX_HASH.
     */
    val hash: String = state["TX_HASH"]!!
    private val network = NetworkTypeEnum.findByApiName(state["NETWORK_NAME"]!!)

    val status = MutableLiveData<TransactionStatus>(TransactionStatus.Pending)

    init {
        launchTracked { ObserveTransactionStatus(this, hash, network)() }
    }

    fun checkTransactionStatus(hash: String, network: NetworkTypeEnum) {
        // A null result keeps the last posted status; postValue lets this run off the main thread.
        val result = transactionRepository.getTransactionStatus(hash, network) ?: return
        status.postValue(result)
    }
}
