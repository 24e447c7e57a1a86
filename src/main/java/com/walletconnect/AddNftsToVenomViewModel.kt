package com.walletconnect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The add-a-Venom-NFT screen: the NFT found at the entered address, and saving its collection for the selected wallet. */
class AddNftsToVenomViewModel(
    router: Router, selectedWalletRepository: SelectedWalletRepository, val walletRepository: WalletRepository,
    val venomNftRepository: NftRepository,
) : BaseViewModel(router) {
    val _choice = selectedWalletRepository.getSelectedWalletFlow()
    val _isVenomAddress = MutableLiveData<Boolean>()
    val mViewState: LiveData<Boolean> = _isVenomAddress

    var nfts: List<NftItem>? = null
    val nftsLiveData = MutableLiveData<List<NftItem>>()
    val mViewLoading: LiveData<List<NftItem>> = nftsLiveData
    val mViewResult = SingleLiveEvent<Boolean>()

    /** Stores the found NFT's collection for the wallet, so the gallery loads it. */
    fun saveCollection() {
        val nft = nftsLiveData.value?.firstOrNull() ?: return
        val wallet = _choice.value ?: return
        launchTracked {
            withIoContext { venomNftRepository.saveCollection(wallet.walletAddress, nft.collection.address, wallet.networkType) }
            mViewResult.value = true
        }
    }
}
