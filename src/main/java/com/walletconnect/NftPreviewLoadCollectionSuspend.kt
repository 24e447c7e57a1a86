/*
 * Loads the NFTs of one wallet and collection on the IO context and publishes them through
 * viewModel.nfts. Repository items are mapped with WalletMappers.toNftItem, filtered again by
 * collection slug, then posted. A token matching viewModel.tokenId triggers an
 * NftPreviewOpenedEvent before resetState runs.
 */
package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext

class NftPreviewLoadCollectionSuspend(private val viewModel: NftPreviewViewModel) {
    suspend operator fun invoke() = withIoContext {
        // A missing wallet address or slug posts an empty list and returns early, so resetState is
        // not called on that path.
        val walletAddress = viewModel.walletAddress ?: run {
            viewModel.nfts.postValue(emptyList())
            return@withIoContext
        }
        val collectionSlug = viewModel.collectionSlug ?: run {
            viewModel.nfts.postValue(emptyList())
            return@withIoContext
        }

        val nfts = mutableListOf<NftItem>()
        val selectedNetwork = viewModel.selectedNetwork
        nfts.addAll(
            viewModel.nftRepository.getNftItems(walletAddress, collectionSlug, selectedNetwork)
                .map { WalletMappers.toNftItem(it, false) })

        val filteredNfts = nfts.filter { nft ->
            nft.collection.slug == viewModel.collectionSlug
        }
        viewModel.nfts.postValue(filteredNfts)
        val selectedNft =
            filteredNfts.firstOrNull { it.tokenId == viewModel.tokenId }
        selectedNft?.let {
            val selectedNetwork = viewModel.selectedNetwork.apiName
            viewModel.sendEvent(NftPreviewOpenedEvent(it.nftContract, selectedNetwork))
        }
        viewModel.resetState()
    }
}
