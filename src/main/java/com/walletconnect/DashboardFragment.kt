/*
 * Shows the selected wallet's NFT gallery as a two-column grid and turns taps on cards and menus
 * into navigation, browser or share intents and bottom sheets. The adapter's callbacks read
 * DashboardViewModel at click time, so they always see its current wallet, saved NFTs and
 * collections. The view model's wallet, collection and event streams are observed in
 * onViewCreated, as are an activity-scoped RootViewModel and a parent-scoped WalletViewModel.
 * Child sheets report back through fragment-result keys, and most of those handlers end in
 * updateCollections or updateNfts. The binding and layout manager exist only between onViewCreated
 * and onDestroyView.
 */
package com.walletconnect

import kotlin.Unit
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import javax.inject.Inject
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentDashboardBinding
import fenbenia.digital.domain.NetworkTypeEnum
import fenbenia.digital.resources.constants.Constants

class DashboardFragment : BaseViewModelFragment<DashboardViewModel>(R.layout.fragment_dashboard) {

    /**
     * Null outside the view's lifetime, so the progress callbacks use safe calls and do nothing
     * once the view is gone.
     */
    private var binding: FragmentDashboardBinding? = null

    private var layoutManager: GridLayoutManager? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The delegate's getter would otherwise compile to getStateViewModel() and clash on the JVM
     * with the override below, so it is renamed.
     */
    @get:JvmName("dashboardViewModel")
    private val stateViewModel: DashboardViewModel by viewModels { viewModelFactory }

    override fun getStateViewModel() = stateViewModel

    /**
     * Scoped to the host activity, so this instance is shared with any other fragment of that
     * activity that asks for RootViewModel.
     */
    private val nftViewModel by viewModels<RootViewModel>({ requireActivity() }) { viewModelFactory }

    /**
     * Scoped to the parent fragment; reading it from a fragment with no parent makes
     * requireParentFragment throw.
     */
    private val collectionViewModel by viewModels<WalletViewModel>({ requireParentFragment() }) { viewModelFactory }

    /**
     * Built once per fragment instance and kept across view recreation, unlike the binding.
     */
    private val adapter = DashboardAdapter(
        onClick = { actionId, nft ->
            val viewModel = stateViewModel
            val context = requireContext()
            val fm = childFragmentManager

            val savedNfts = viewModel.nfts
            val tokenId = nft.tokenId
            val nftCollection = nft.nftAddress

            when (actionId) {
                // With no selected wallet the preview still opens, with an empty wallet address
                // and the UNKNOWN network.
                R.id.openTV -> {
                    val collection = nft.collection.slug
                    val walletAddress = viewModel.selectedWallet?.walletAddress ?: ""
                    val network = viewModel.selectedWallet?.network ?: NetworkTypeEnum.UNKNOWN
                    val screen = viewModel.nftPreviewScreens.createPreview(tokenId, collection, walletAddress, network)
                    viewModel.router.navigate(screen)
                }
                R.id.viewTV -> {
                    val link = when {
                        // Only addresses that validate as accounts get the explorer page;
                        // otherwise the permLink of the saved NFT matching both address and token
                        // id is used, and no match or a null permLink opens nothing.
                        AddressValidator.Account.validate(nftCollection) -> "https://testnet.venomscan.com/accounts/${nftCollection}"
                        else -> savedNfts.firstOrNull { it.nftAddress == nftCollection && it.tokenId == tokenId }?.permLink
                    }
                    link?.let { WalletMappers.openInBrowser(context, Uri.parse(it)) }
                }
                R.id.shareTV -> {
                    // Same address-and-token lookup as viewTV; with no match nothing is shared.
                    val link = savedNfts.firstOrNull { it.nftAddress == nftCollection && it.tokenId == tokenId }?.permLink
                    link?.let { context.shareText(it) }
                }
                R.id.addTV -> {
                    val action = viewModel.searchResults
                    // Only collections of the selected wallet that do not hold this NFT yet
                    val collections = viewModel.myCollections
                        .filter {
                            // Token id and address are compared as a pair, so token "5" already
                            // saved under collection A still lets a collection holding "5" from B
                            // be offered.
                            it.walletAddress == viewModel.selectedWallet?.apiId &&
                                !it.nfts.map { savedNft -> savedNft.tokenId to savedNft.nftAddress }
                                    .contains(tokenId to nftCollection)
                        }

                    // The candidate collections and the NFT are published before the sheet is
                    // shown, so the sheet can read them from searchResults.
                    action.value = collections to nft
                    val dialog = viewModel.dashboardScreens.selectCollectionSheet()
                    dialog.show(fm, "SelectCollectionBottomSheet")
                }
            }
        },
        onSelectClick = { nft ->
            val viewModel = stateViewModel
            val collection = nft.collection.slug
            val walletAddress = viewModel.selectedWallet?.walletAddress ?: ""
            val network = viewModel.selectedWallet?.network ?: NetworkTypeEnum.UNKNOWN
            val screen = viewModel.nftPreviewScreens.createPreview(
                id = nft.tokenId,
                collectionAddress = collection,
                walletAddress = walletAddress,
                network = network
            )
            viewModel.router.navigate(screen)
        },
        onCollectionClick = { collectionId ->
            stateViewModel.toggleCollectionSelection(collectionId)
        },
        onMoreClick = { collectionId, collectionName ->
            val viewModel = stateViewModel
            val fm = childFragmentManager

            // "-1" is the id of the "all NFTs" entry
            if (collectionId == "-1") {
                // For any other id the collection must be in myCollections, otherwise no sheet
                // appears.
                viewModel.dashboardScreens.allNftsBottomSheet()
                    .show(fm, "AllNftsBottomSheet")
            } else {
                val savedCollection = viewModel.myCollections.firstOrNull { it.collectionId == collectionId }
                if (savedCollection != null) {
                    // The collection's isHidden flag is passed as isDefaultCollection.
                    viewModel.dashboardScreens.collectionMenuBottomSheet(
                        collectionName = collectionName,
                        collectionKey = collectionId,
                        isDefaultCollection = savedCollection.isHidden
                    ).show(fm, "CollectionMenuBottomSheet")
                }
            }
        },
        onMoreAvailableClick = { accessKey ->
            stateViewModel.openCollection(accessKey)
        }
    )

    /**
     * The message argument is not used; the list and empty view are hidden while the shimmer runs.
     */
    override fun showProgress(message: Int) {
        binding?.apply {
            dashboardRV.hide()
            emptyVG.hide()
            shimmerVG.show()
            shimmerVG.startShimmer()
        }
    }

    /**
     * Also ends the swipe-refresh spinner; the empty view is left hidden until the collections
     * observer sets it again.
     */
    override fun dismissProgress() {
        binding?.apply {
            shimmerVG.hide()
            shimmerVG.stopShimmer()
            dashboardRV.show()
            root.isRefreshing = false
        }
    }

    /**
     * The factory must be injected before any viewModels delegate is first read, since each builds
     * its view model through it.
     */
    override fun setupData(component: AppComponent) {
        (component as AppComponent).dashboardComponent().inject(this)
    }

    /**
     * Detaches the adapter so the fragment-held adapter no longer references the destroyed
     * RecyclerView.
     */
    override fun onDestroyView() {
        binding?.dashboardRV?.adapter = null
        layoutManager = null
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        with(stateViewModel) {
            // The flag makes the analytics event fire once per resume, because onPause clears it
            // again.
            if (!isRefreshing) {
                selectedWallet?.let {
                    sendEvent(WalletAnalyticsEvent(it.network.apiName, it.isWatchOnly()))
                }
                isRefreshing = true
            }
        }
    }

    override fun onPause() {
        with(stateViewModel) {
            isRefreshing = false
            isInitialized = false
        }
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(FragmentDashboardBinding.bind(view)) {
            binding = this
            // Two columns per row.
            layoutManager = GridLayoutManager(requireContext(), 2)

            dashboardRV.adapter = adapter
            dashboardRV.layoutManager = layoutManager

            selectedAddressTV.setOnClickListener {
                findNavController().navigate(R.id.dashboardFilterFragment)
            }

            addIV.setOnClickListener { stateViewModel.addActiveNFT() }

            browseNftButton.setOnClickListener { stateViewModel.addActiveNFT() }

            scanIV.setOnClickListener { stateViewModel.scanBarcode() }

            // Pull-to-refresh reloads NFTs; the spinner is stopped by dismissProgress or by any
            // viewEvent emission.
            root.setOnRefreshListener { stateViewModel.updateNfts() }
            // Reads indices 0 to 3, so the constant array needs at least four entries.
            root.setColorSchemeResources(
                Constants.APP_PROGRESS_COLOR[0],
                Constants.APP_PROGRESS_COLOR[1],
                Constants.APP_PROGRESS_COLOR[2],
                Constants.APP_PROGRESS_COLOR[3]
            )

            with(stateViewModel) {
                selectedWalletLiveData.observe(viewLifecycleOwner) { wallet ->
                    selectedAddressTV.text = wallet.walletAddress
                    // Every wallet emission, including the first delivered on observe, reloads the
                    // NFTs.
                    updateNfts()
                }
                collections.observe(viewLifecycleOwner) { items ->
                    adapter.submitList(items.first)
                    emptyVG.isVisible = items.first.isEmpty()
                }
                viewEvent.observe(viewLifecycleOwner) {
                    root.isRefreshing = false
                }
            }

            // Any emission of pending state reloads NFTs, whatever its value.
            nftViewModel.pendingLiveData.observe(viewLifecycleOwner) {
                stateViewModel.updateNfts()
            }

            // The divider shows only on tab 0.
            collectionViewModel.selectedTab.observe(viewLifecycleOwner) { tab ->
                toolbarDividerView.isVisible = tab == 0
            }

            // Each key must match the one the sending sheet sets, or its result is never delivered
            // here.
            setFragmentResultListener("NFT_UPDATE_REQUEST") { _, _ ->
                stateViewModel.updateNfts()
            }

            setFragmentResultListener("NEED_UPDATE_COLLECTIONS") { _, _ ->
                stateViewModel.updateCollections()
                stateViewModel.updateNfts()
            }

            setFragmentResultListener("COLLECTION_DELETION_RESULT") { _, bundle ->
                val result = bundle.getBoolean(Constants.ConstantKeys.REQUEST_RESULT)
                if (result) {
                    // A missing id is passed on as an empty key.
                    val accessKey = bundle.getString(Constants.ConstantKeys.ENTITY_ID) ?: ""
                    with(stateViewModel) {
                        removeCollection(accessKey)
                    }
                    requireContext().showToast(getString(R.string.collection_was_deleted))
                }
            }

            setFragmentResultListener("COLLECTION_EDIT_RESULT") { _, bundle ->
                val result = bundle.getBoolean(Constants.ConstantKeys.REQUEST_RESULT)
                if (result) {
                    stateViewModel.updateCollections()
                    stateViewModel.updateNfts()
                    requireContext().showToast(getString(R.string.collection_was_edited))
                } else if (bundle.getBoolean(Constants.ConstantKeys.IS_SELF_CHANGE_KEY)) {
                    stateViewModel.updateCollections()
                    stateViewModel.updateNfts()
                }
            }

            setFragmentResultListener("SELECTED_COLLECTION") { _, bundle ->
                val result = bundle.getBoolean(Constants.ConstantKeys.REQUEST_RESULT)
                if (result) {
                    val collectionKey = bundle.getString(Constants.ConstantKeys.ENTITY_ID) ?: ""
                    // Acts on whichever NFT the view model holds as the one being moved.
                    stateViewModel.moveNftToCollection(collectionKey)
                }
            }

            setFragmentResultListener("ON_COLLECTION_ADDED") { _, bundle ->
                val result = bundle.getBoolean(Constants.ConstantKeys.REQUEST_RESULT)
                // The created collection joins the gallery's own.
                bundle.getParcelable<WalletCollectionModel>("COLLECTION")?.let { stateViewModel.myCollections.add(it); stateViewModel.updateCollections() }
                // The toast follows the result flag, whether or not a collection was delivered.
                requireContext().showToast(if (result) getString(R.string.collection_was_created) else getString(R.string.server_error_content))
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
