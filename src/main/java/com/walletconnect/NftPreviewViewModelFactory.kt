/*
 * Builds NftPreviewViewModel from the injected router, NFT and wallet repositories and transfer
 * screens, adding a SavedStateHandle taken from the creation extras.
 */
package com.walletconnect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

/** Builds the NFT preview's view model; its state is the sheet's arguments. */
class NftPreviewViewModelFactory(
    private val router: Router,
    private val nftRepository: NftRepository,
    private val transferScreens: TransferScreens,
    private val walletRepository: WalletRepository,
) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked: whatever modelClass asks for, an NftPreviewViewModel is returned, so
     * this factory must be used only where that view model is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        NftPreviewViewModel(router, nftRepository, extras.createSavedStateHandle(), transferScreens, walletRepository) as T
}
