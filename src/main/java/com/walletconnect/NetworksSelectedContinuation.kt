/*
 * Imports a wallet for each selected network on the IO context in a tracked coroutine, passing the
 * pair's first value, or an empty string when it is null.
 */
package com.walletconnect

import fenbenia.digital.domain.NetworkTypeEnum

fun WalletsViewModel.onNetworksSelected(networks: Pair<String?, List<NetworkTypeEnum>>) {
    launchTracked(null) {
        syncNetworkTokens(networks)
    }
}

private suspend fun WalletsViewModel.syncNetworkTokens(networks: Pair<String?, List<NetworkTypeEnum>>) {
    BaseViewModel.withIoContext {
        networks.second.forEach {
            walletRepository.importWallet(it.apiName, networks.first.orEmpty(), null)
        }
    }
}
