/*
 * Looks up a token on the IO context, then posts either just the network or the token contract
 * plus its contract count, before resetting state.
 */
package com.walletconnect

private suspend fun loadData(loadDataInternal: TokenDetailsPageViewModel) {
    loadDataInternal.apply {
        withIoContext {
            showLoading()

            // Within this initializer network is still the view model property; below it, network
            // means this looked-up value.
            val network: String? = if (isDirectLookup) {
                repository.loadNetworkToken(
                    network
                )
            } else {
                repository.loadToken(address, network.apiName)
            }

            val tokenContract = tokenContract

            if (network == null || tokenContract == null) {
                networkLiveData.postValue(this@apply.network)
            } else {
                contractLiveData.postValue(tokenContract)

                repository.getSupportedContracts(address, this@apply.network.apiName)?.let { oil ->
                    contractsCountLiveData.postValue((oil.supported?.size ?: 0) + (oil.other?.size ?: 0))
                }

                resetState()
            }
        }
    }
}
