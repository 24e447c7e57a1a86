/*
 * Builds the Cicerone screen for the NFT preview. The factory packs the token id, collection
 * address, wallet address and network into the fragment's arguments.
 */
package com.walletconnect

import com.github.terrakok.cicerone.androidx.FragmentScreen
import fenbenia.digital.domain.NetworkTypeEnum

/** The NFT preview screen (NftPreviewScreenFactory builds it). */
interface NftPreviewScreens {
    fun createPreview(id: String, collectionAddress: String, walletAddress: String, network: NetworkTypeEnum): FragmentScreen
}

class NftPreviewScreenFactory : NftPreviewScreens {
    override fun createPreview(id: String, collectionAddress: String, walletAddress: String, network: NetworkTypeEnum) =
        FragmentScreen("NftPreviewFragment") {
            // The collection address goes under COLLECTION_SLUG, and the network is passed as its
            // apiName string rather than the enum.
            it.fragment(
                "NftPreviewFragment",
                "NftPreviewFragment::tokenId" to id,
                "COLLECTION_SLUG" to collectionAddress,
                "NftPreviewFragment::walletAddress" to walletAddress,
                "SELECTED_NETWORK" to network.apiName,
            )
        }
}
