package com.walletconnect

import fenbenia.digital.data.dto.AddressTypeEnum

suspend fun AddNftsToVenomViewModel.onAddressEnteredCoroutine(address: String) = withIoContext {
    val addressInfo = addressRepository.getAddressInfo(address)
    // Non-VENOM addresses return before showLoading, so only the flag changes and the NFT list is
    // left as it was.
    if (addressInfo.addressType != AddressTypeEnum.VENOM) {
        _isVenomAddress.value = false
        return@withIoContext
    }

    showLoading()
    _isVenomAddress.value = true

    val walletAddress = _choice.value.walletAddress
    val network = _choice.value.network
    val collectionAddress = address
    val nftDtoList = venomNftRepository.getNfts(walletAddress, collectionAddress, network)
    nfts = nftDtoList?.map { nftDto ->
        nftDto.toNftItem(false)
    }

    val nftListItem = nfts?.firstOrNull { it.nftAddress == address }

    // The live data is updated only if the fetched list has an item whose nftAddress equals the
    // entered address. Otherwise nfts is emptied and the live data keeps its old value.
    if (nfts != null && nftListItem != null) {
        nftsLiveData.value = nfts ?: emptyList()
    } else {
        nfts = listOf()
    }

    resetState()
}
