/*
 * Checks whether an entered address is a Venom address and, if so, fetches NFTs for the chosen
 * wallet and network with that address as the collection. The result is posted only when it holds
 * an NFT whose own address equals the entered one.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import fenbenia.digital.data.dto.AddressTypeEnum

suspend fun AddNftsToVenomViewModel.onAddressEntered(address: String) = withIoContext {
    val addressInfo = walletRepository.detectAddressType(address)
    // Non-Venom input only clears the flag and returns, so loading is never shown and resetState
    // is not called.
    if (addressInfo.second != AddressTypeEnum.VENOM) {
        _isVenomAddress.postValue(false)
        return@withIoContext
    }

    showLoading()
    _isVenomAddress.postValue(true)

    val walletAddress = _choice.value!!.walletAddress
    val network = _choice.value!!.networkType
    val collectionAddress = address
    val nftDtoList = venomNftRepository.fetchNftsByNetwork(walletAddress, collectionAddress, network)
    nfts = nftDtoList?.map { nftDto ->
        WalletMappers.toNftItem(nftDto, false)
    }

    val nftListItem = nfts?.firstOrNull { it.nftAddress == address }

    if (nfts != null && nftListItem != null) {
        nftsLiveData.postValue(nfts ?: emptyList())
    } else {
        // A result without a matching NFT is kept as an empty list and is not posted.
        nfts = listOf()
    }

    resetState()
}
