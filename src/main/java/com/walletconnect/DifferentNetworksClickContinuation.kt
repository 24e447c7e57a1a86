/*
 * On the IO context, flags each known network that this wallet's address is already saved on,
 * posts that list, then opens the add-networks bottom sheet.
 */
package com.walletconnect

suspend fun WalletsViewModel.onAddDifferentNetwoksClick(wallet: TotalWalletModel, fm: androidx.fragment.app.FragmentManager) = BaseViewModel.withIoContext {
    val savedNetworks = walletRepository.getWallets().value
        .filter {
            // Addresses match ignoring letter case.
            it.walletAddress.equals(wallet.walletAddress, true)
        }.map {
            it.networkType.apiName
        }
    val networkModels = networks.map {
        it.copy(selected = savedNetworks.contains(it.apiName))
    }
    networkListState.postValue(networkModels)

    walletScreens.createAddDifferentNetworksSheet(wallet).show(
        fm, "DifferentNetworksBottomSheet"
    )
}
