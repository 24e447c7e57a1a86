/*
 * Shows loading, publishes the selected wallet's model, then loads transactions for the main coin
 * or the token header for any other token. Returns null when no wallet is selected.
 */
package com.walletconnect

import kotlin.Unit
import com.walletconnect.BaseViewModel.Companion.withIoContext

suspend fun TokenHistoryPageViewModel.loadData(): Unit? {
    return withIoContext {
        showLoading()
        val w = selectedWalletRepository.getSelectedWallet() ?: return@withIoContext null
        val choice = WalletMappers.toTotalWalletModel(w)
        tokenLiveData.postValue(choice)

        if (isMainCoin) loadTransactions(choice) else loadTokenHeader(choice)
        Unit
    }
}
