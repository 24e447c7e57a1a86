package com.walletconnect

import androidx.lifecycle.SavedStateHandle

/** The NFT download screen's view model, as RootViewModelFactory builds it. */
class DownloadViewModel(
    val walletRepository: WalletRepository, val nftRepository: NftRepository, val state: SavedStateHandle, router: Router,
) : BaseViewModel(router)
