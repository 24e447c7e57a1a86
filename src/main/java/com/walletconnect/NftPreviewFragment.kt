/*
 * Shows one NFT in a bottom sheet with a snapping media carousel, a details/history tab pager and
 * a traits list, all filled from NftPreviewViewModel's LiveData. The image adapter reports each
 * ExoPlayer it creates. The fragment keeps one player per media URL plus the latest as the current
 * player; onResume plays it, onPause pauses it, and onDestroy releases every stored player. The
 * network comes lazily from the SELECTED_NETWORK argument and is passed to both detail pages.
 * injectDependencies must assign the factory before the view model is first read.
 */
package com.walletconnect

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.decode.VideoFrameDecoder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import fenbenia.digital.R
import fenbenia.digital.domain.NetworkTypeEnum

class NftPreviewFragment : BaseBottomSheet(R.layout.fragment_nft_preview) {

    lateinit var viewModelFactory: NftPreviewViewModelFactory

    /**
     * Rebuilt on every onViewCreated, adding video-frame and SVG decoders to the defaults.
     */
    lateinit var imageLoader: ImageLoader

    private val viewModelDelegate by viewModels<NftPreviewViewModel> { viewModelFactory }
    override fun getViewModel() = viewModelDelegate

    /**
     * Invoked by the adapter after construction, when players and player already exist. For a URL
     * already held, the old player is stopped and released before it is replaced: A→P1 then A→P2
     * leaves {A: P2}, with P1 released and P2 current.
     */
    private val imageAdapter = ImageAdapter(imagePreviewAction = { mediaUrl, player ->
        players[mediaUrl]?.stop()
        players[mediaUrl]?.release()

        players[mediaUrl] = player
        this.player = player
    })

    private val pagerAdapter = DetailsPagerAdapter()
    private val traitsAdapter = TraitsAdapter()

    /**
     * Most recently reported player, whatever its URL; only this one follows resume and pause.
     */
    private var player: ExoPlayer? = null
    private val players = mutableMapOf<String, ExoPlayer>()

    /**
     * requireArguments throws IllegalStateException if the fragment has no arguments; a missing
     * key passes null to findByApiName.
     */
    val network by lazy {
        NetworkTypeEnum.findByApiName(requireArguments().getString("SELECTED_NETWORK"))
    }


    override fun onDestroy() {
        // Releases every player still held; each earlier player for the same URL was already
        // released when it was replaced.
        players.forEach { it.value.release() }
        super.onDestroy()
    }

    /**
     * Pulls a fresh instance from each provider into the factory; viewModelDelegate reads it
     * lazily, so this must happen before any access.
     */
    override fun injectDependencies(component: AppComponent) = component.run {
        viewModelFactory = NftPreviewViewModelFactory(
            routerProvider.get(),
            nftRepositoryProvider.get(),
            transferScreensProvider.get(),
            walletRepositoryProvider.get()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val loaderConfig = ImageLoader.Builder(requireContext())
        loaderConfig.components { add(VideoFrameDecoder.Factory()); add(SvgDecoder.Factory()) }
        imageLoader = loaderConfig.build()

        // Every listed view is required; the first missing one aborts with its resource name.
        fun findRequired(id: Int): View = ViewBindings.findChildViewById<View>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        findRequired(R.id.bottomSheetTopEdge)
        findRequired(R.id.buttonsLayout) as LinearLayoutCompat
        val collectionNameTV = findRequired(R.id.collectionNameTV) as TextView
        val collectionTV = findRequired(R.id.collectionTV) as TextView
        findRequired(R.id.descriptionDivider)
        val descriptionTV = findRequired(R.id.descriptionTV) as TextView
        val detailsTL = findRequired(R.id.detailsTL) as TabLayout
        val detailsVP = findRequired(R.id.detailsVP) as ViewPager2
        findRequired(R.id.handle) as ImageView
        findRequired(R.id.headerDivider)
        val imageRV = findRequired(R.id.imageRV) as RecyclerView
        val marketplaceTV = findRequired(R.id.marketplaceTV) as TextView
        // The root must be the MotionLayout; any other type throws ClassCastException.
        val motionLayout = view as MotionLayout
        val nameTV = findRequired(R.id.nameTV) as TextView
        findRequired(R.id.scrollableDetails) as Space
        findRequired(R.id.scrollableHeader) as Space
        findRequired(R.id.scrollableSpace) as Space
        val sendButton = findRequired(R.id.sendButton) as Button
        val shareButton = findRequired(R.id.shareButton) as Button
        findRequired(R.id.toolbarBg)
        findRequired(R.id.toolbarDivider)
        val toolbarSubtitleTV = findRequired(R.id.toolbarSubtitleTV) as TextView
        val toolbarTitleTV = findRequired(R.id.toolbarTitleTV) as TextView
        val traitsRV = findRequired(R.id.traitsRV) as RecyclerView
        val viewInMarketplaceButton = findRequired(R.id.viewInMarketplaceButton) as Button

        val binding = NftPreviewBinding(
            collectionNameTV,
            collectionTV,
            descriptionTV,
            detailsTL,
            detailsVP,
            imageRV,
            marketplaceTV,
            motionLayout,
            nameTV,
            sendButton,
            shareButton,
            toolbarSubtitleTV,
            toolbarTitleTV,
            traitsRV,
            viewInMarketplaceButton
        )

        imageRV.adapter = imageAdapter
        // Snaps the carousel so it settles on one item at a time.
        PagerSnapHelper().attachToRecyclerView(imageRV)
        imageRV.addOnScrollListener(VisibleItemScrollListener(binding, this))
        // Any exception while setting up the tabs and pages is printed and swallowed, so the
        // traits adapter and observers below are still attached.
        try {
            detailsVP.adapter = pagerAdapter
            // Position 0 is titled Details and every other position History; with the two pages
            // set below, that gives one tab each.
            TabLayoutMediator(detailsTL, detailsVP) { tab, n -> tab.setText(if (n == 0) R.string.NftPreview_Details else R.string.NftPreview_History) }.attach()
            detailsTL.addOnTabSelectedListener(DetailsTabSelectedListener(this))
            // Both pages start without an NFT (null) and differ only by index, 0 and 1, matching
            // the tab titles, and share the lazy network.
            pagerAdapter.setItems(
                listOf(
                    DetailsPage(null, 0, network = network),
                    DetailsPage(null, 1, network = network)
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.traitsRV.adapter = traitsAdapter

        viewModelDelegate.nfts.observe(viewLifecycleOwner, NftStateObserver(binding, this))
        viewModelDelegate.selectedNft.observe(viewLifecycleOwner, ActionStateObserver(binding, this))
        viewModelDelegate.screenState.observe(viewLifecycleOwner, ExtraStateObserver(binding))
        // Transfer lists go straight into the pager adapter's events list rather than through an
        // observer class.
        viewModelDelegate.transfers.observe(viewLifecycleOwner) { pagerAdapter.events.submitList(it) }

        binding.motionLayout.addTransitionListener(object : TransitionAdapter() {})
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Casting to BottomSheetDialog throws if the base class returns another dialog type; the
        // show listener is set before the dialog is returned.
        val dialog: Dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener())
        return dialog
    }


    override fun onResume() {
        // Resumes only the current player, before the base call; onPause pauses it after the base
        // call.
        player?.play()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    companion object
}
