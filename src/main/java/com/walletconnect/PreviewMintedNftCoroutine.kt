/*
 * Refreshes NFTs for the wallet that minted an item, makes it the selected wallet, and then opens
 * the NFT preview over the dashboard's NFT tab.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import fenbenia.digital.domain.NetworkTypeEnum

suspend fun AppViewModel.previewMintedNftCoroutine(
    id: String,
    address: String,
    networkType: NetworkTypeEnum
) {
    withIoContext {
        showLoading()
        // The wallet is matched on both address and network in the current wallets snapshot.
        val wallet = walletRepository.getWallets().value.firstOrNull { wallet -> wallet.walletAddress == address && wallet.networkType == networkType
        }
        // With no match the refresh and selection are skipped, but loading is still hidden and
        // navigation still happens.
        wallet?.let {snapshot ->
            nftRepository.loadNftItems(address, networkType, true)
            walletRepository.updateWallet(snapshot, false)
            selectedWalletRepository.setSelectedWallet(snapshot)
        }
        hideLoading()
        // Navigation runs after hideLoading and passes an empty collection address to the preview.
        router.navigate(
            root = dashboardScreens.dashboard("TAB_NFT"),
            forward = nftPreviewScreens.createPreview(id = id, collectionAddress = "", walletAddress = address, network = networkType),
        )
    }
}
