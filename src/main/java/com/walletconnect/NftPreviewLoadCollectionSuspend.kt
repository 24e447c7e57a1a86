package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext

class NftPreviewLoadCollectionSuspend(private val viewModel: NftPreviewViewModel) {
    suspend operator fun invoke() = withIoContext {
        // With no wallet address or no collection slug, the list is set to empty and nothing is
        // fetched.
        val walletAddress = viewModel.walletAddress.value ?: run {
            viewModel.nftsLiveData.setValue(emptyList())
            return@withIoContext
        }
        val collectionSlug = viewModel.collectionSlug.value ?: run {
            viewModel.nftsLiveData.setValue(emptyList())
            return@withIoContext
        }

        val nfts = mutableListOf<NftItem>()
        val selectedNetwork = viewModel.getSelectedNetwork()
        nfts.addAll(
            viewModel.nftRepository.getNftItems(walletAddress, collectionSlug, selectedNetwork)
                .map { it.toNftItem() })

        // The slug is read again here, so items that do not match its current value are dropped,
        // even if it changed after the fetch began.
        val filteredNfts = nfts.filter { nft ->
            nft.collection.slug == viewModel.collectionSlug.value
        }
        viewModel.nftsLiveData.setValue(filteredNfts)
        val selectedNft =
            filteredNfts.firstOrNull { it.tokenId == viewModel.tokenId.value }
        selectedNft?.let {
            val selectedNetwork = viewModel.getSelectedNetwork().apiName
            viewModel.sendEvent(IncorrectPasswordEvent(it.nftContract, selectedNetwork))
        }
        viewModel.resetState()
    }
}
