package com.walletconnect

import androidx.fragment.app.DialogFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen
import fenbenia.digital.domain.NetworkTypeEnum

/** The screens of the signed-in app (DashboardScreenFactory builds them). */
interface DashboardScreens {
    /** The root screen with its tabs; preselectTab names the tab to open, as KEY_PRESELECT_TAB. */
    fun dashboard(preselectTab: String?): FragmentScreen

    /** The sheet that adds the NFT the dashboard holds to one of its candidate collections. */
    fun selectCollectionSheet(): DialogFragment

    fun allNftsBottomSheet(): DialogFragment

    fun collectionMenuBottomSheet(collectionName: String, collectionKey: String, isDefaultCollection: Boolean): DialogFragment

    fun openCollectionScreen(
        collection: WalletCollectionModel, nfts: ArrayList<NftItem>, walletAddress: String, isRenameState: Boolean, network: NetworkTypeEnum,
    ): FragmentScreen

    fun addNftsToVenomScreen(): FragmentScreen

    fun createCollectionScreen(): FragmentScreen

    /** The NFTs to pick for a collection of the wallet (WALLET_ID): a new one named name, or includedCollection edited. */
    fun createCollectionScreen(walletId: String, name: String, includedCollection: WalletCollectionModel?): FragmentScreen

    /** The user's collections (COLLECTIONS), one picked takes the NFT being added, as the choice sheet's rows do. */
    fun allCollectionsScreen(collections: ArrayList<WalletCollectionModel>): FragmentScreen
}

class DashboardScreenFactory : DashboardScreens {
    override fun dashboard(preselectTab: String?): FragmentScreen = RootFragmentFactory(preselectTab)

    override fun selectCollectionSheet() = sheet("CollectionSelectionSheet")

    override fun allNftsBottomSheet() = sheet("AllNftsBottomSheet")

    override fun collectionMenuBottomSheet(collectionName: String, collectionKey: String, isDefaultCollection: Boolean) =
        sheet("CollectionMenuSheet", "TITLE" to collectionName, "COLLECTION_KEY" to collectionKey, "IS_HIDDEN" to isDefaultCollection)

    override fun openCollectionScreen(
        collection: WalletCollectionModel, nfts: ArrayList<NftItem>, walletAddress: String, isRenameState: Boolean, network: NetworkTypeEnum,
    ) = FragmentScreen("CollectionDetailsFragment") {
        it.fragment(
            "CollectionDetailsFragment", "COLLECTION" to collection, "NFTS" to nfts, "WALLET_ADDRESS" to walletAddress,
            "IS_RENAME_STATE" to isRenameState, "SELECTED_NETWORK" to network.apiName,
        )
    }

    override fun addNftsToVenomScreen() = FragmentScreen("AddNftsToVenomFragment") { it.fragment("AddNftsToVenomFragment") }

    override fun createCollectionScreen() = FragmentScreen("CreateCollectionFragment") { it.fragment("CreateCollectionFragment") }

    override fun createCollectionScreen(walletId: String, name: String, includedCollection: WalletCollectionModel?) =
        FragmentScreen("AddNftsFragment") {
            it.fragment("AddNftsFragment", "WALLET_ID" to walletId, "NAME" to name, "INCLUDED_COLLECTION" to includedCollection)
        }

    override fun allCollectionsScreen(collections: ArrayList<WalletCollectionModel>) =
        FragmentScreen("AllCollectionsFragment") { it.fragment("AllCollectionsFragment", "COLLECTIONS" to collections) }

    private fun sheet(name: String, vararg args: Pair<String, Any?>) =
        androidx.fragment.app.FragmentFactory().fragment(name, *args) as DialogFragment
}
