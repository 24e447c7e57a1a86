/*
 * Fills the NFT preview from each emitted pair of NFT and network: its texts, the traits list, two
 * details pages and three buttons whose listeners capture this NFT. The adapters are cast, so the
 * fragment must install a TraitsAdapter and a DetailsPagerAdapter before the first value. After
 * binding, resetState is called on the fragment's view model.
 */
package com.walletconnect

import android.net.Uri
import androidx.lifecycle.Observer
import fenbenia.digital.domain.NetworkTypeEnum

/** Binds the selected NFT: its name, collection, description, traits, details pages and link buttons. */
class ActionStateObserver(private val binding: NftPreviewBinding, private val fragment: NftPreviewFragment) :
    Observer<Pair<NftItem, NetworkTypeEnum>> {
    override fun onChanged(value: Pair<NftItem, NetworkTypeEnum>) {
        val (nft, network) = value
        binding.nameTV.text = nft.name
        binding.toolbarTitleTV.text = nft.name
        binding.collectionNameTV.text = nft.collection.name
        binding.toolbarSubtitleTV.text = nft.collection.name
        binding.descriptionTV.text = nft.description
        binding.marketplaceTV.text = nft.source
        (binding.traitsRV.adapter as TraitsAdapter).setItems(nft.traits)
        (binding.detailsVP.adapter as DetailsPagerAdapter).setItems(listOf(DetailsPage(nft, 0, network), DetailsPage(nft, 1, network)))
        binding.viewInMarketplaceButton.setOnClickListener { WalletMappers.openInBrowser(it.context, Uri.parse(nft.permLink)) }
        binding.shareButton.setOnClickListener { it.context.shareText(nft.permLink) }
        // Send opens the NFT's send route from the preview's wallet, as ActionClickListener2's case 10 would.
        binding.sendButton.setOnClickListener {
            fragment.getViewModel().run {
                // A null walletAddress makes return@run leave the block, so Send does nothing
                // until an address is set.
                router.navigate(transferScreens.createTokenTransfer("DashboardFragment", walletAddress ?: return@run, network.apiName, nftItem = nft))
            }
        }
        fragment.getViewModel().resetState()
    }
}
