/*
 * Shows three onboarding tips in a bottom sheet, each with its own looping video player, and moves
 * between them with transitions on the binding's container. onViewCreated builds the three
 * ExoPlayer instances, passes the fragment and binding to TipPlayersBinder, which is called with
 * every value the view model's onboardingPresenter emits, and then wires each tip's buttons. The
 * players exist per view: they are built in onViewCreated and released in onDestroyView. onStart
 * reports the sheet as shown through the view model each time the fragment starts.
 */
package com.walletconnect

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import javax.inject.Inject
import androidx.lifecycle.ViewModelProvider
import fenbenia.digital.databinding.FragmentOnboardingBinding
import fenbenia.digital.R

class OnboardingFragment : BaseBottomSheet(R.layout.fragment_onboarding) {
    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * A URI whose last path segment is tip.mp4 plays externalCacheDir/tip.mp4 when that file
         * exists, otherwise the URI itself. requireContext throws if the fragment is not attached,
         * so this must run while it is.
         */
        fun OnboardingFragment.prepareVideo(
            player: ExoPlayer,
            videoView: StyledPlayerView,
            videoUri: Uri,
        ) {
            // a copy of the video in the external cache is played instead of the remote one
            val cacheFile = File(requireContext().externalCacheDir, videoUri.lastPathSegment)
            val uri = if (cacheFile.exists()) {
                Uri.fromFile(cacheFile)
            } else {
                videoUri
            }
            player.setMediaItem(MediaItem.fromUri(uri))
            // The single media item loops without end until the player is stopped or released.
            player.repeatMode = Player.REPEAT_MODE_ONE
            videoView.player = player
            player.prepare()
        }
    }

    /**
     * Created lazily on first access, so injectDependencies must have set viewModelFactory before
     * anything reads viewModel.
     */
    private val viewModel by viewModels<DashboardPresenter> { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var walletTipPlayer: ExoPlayer
    lateinit var collectionTipPlayer: ExoPlayer
    lateinit var openWalletTipPlayer: ExoPlayer

    override fun injectDependencies(holder: AppComponent) {
        // The factory is given this fragment and its arguments along with a creator that builds
        // the view model from the component.
        viewModelFactory = AssistedViewModelFactory({ OnboardingViewModelFactory(holder).createViewModel() }, this@OnboardingFragment, this@OnboardingFragment.arguments)
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to a started sheet registers the shown event again.
        viewModel.launchTracked(null) {
            RegisterOnboardingShown(viewModel)()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener(BottomSheetShowListener())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tipViews: FragmentOnboardingBinding = FragmentOnboardingBinding.bind(view)
        // These lateinit players exist only from here on, and any use before onViewCreated throws
        // UninitializedPropertyAccessException.
        walletTipPlayer = ExoPlayer.Builder(requireContext()).build()
        collectionTipPlayer = ExoPlayer.Builder(requireContext()).build()
        openWalletTipPlayer = ExoPlayer.Builder(requireContext()).build()

        val binder = TipPlayersBinder(this, tipViews)
        // Observing with viewLifecycleOwner ties updates to this view's lifecycle rather than the
        // fragment's.
        viewModel.onboardingPresenter.observe(viewLifecycleOwner) { binder(it) }

        initViewsState(tipViews)
    }

    override fun onDestroyView() {
        // Players are released before super.onDestroyView, since a new view builds new ones.
        walletTipPlayer.release()
        collectionTipPlayer.release()
        openWalletTipPlayer.release()
        super.onDestroyView()
    }

    private fun initViewsState(tipViews: FragmentOnboardingBinding) {
        initFirstTip(tipViews)
        initSecondTip(tipViews)
        initThirdTip(tipViews)
    }

    private fun OnboardingFragment.initThirdTip(tipViews: FragmentOnboardingBinding) {
        tipViews.run {
            //initial state
            openWalletTipVideoView.clipToOutline = true

            //values and listeners
            openWalletTipStartButton
                .setOnClickListener {
                    closeTips()
                }
            openWalletTipPreviousButton
                .setOnClickListener {
                    // transitionToStart reverses the transition last set by
                    // collectionTipNextButton, bringing the second tip back.
                    container.transitionToStart()
                    openWalletTipPlayer.stop()
                }

            openWalletTipCloseButton.setOnClickListener {
                closeTips()
            }
        }
    }

    private fun OnboardingFragment.initSecondTip(tipViews: FragmentOnboardingBinding) {
        tipViews.run {
            //initial state
            collectionTipVideoView.clipToOutline = true

            //values and listeners
            // This tip ends the first transition and starts the second (onboarding_scene): each move first picks the one it runs on.
            collectionTipNextButton.setOnClickListener {
                // After a Next then Previous on this tip, the container is left on
                // walletToCollectionTip, so this reset is needed to move forward again.
                container.setTransition(R.id.collectionToOpenWalletTip)
                container.transitionToEnd()
                // The leaving tip's player is stopped so its video does not keep looping off
                // screen.
                collectionTipPlayer.stop()
            }
            collectionTipPreviousButton.setOnClickListener {
                container.setTransition(R.id.walletToCollectionTip)
                container.transitionToStart()
                collectionTipPlayer.stop()
            }
            collectionTipCloseButton.setOnClickListener {
                closeTips()
            }
        }
    }

    private fun OnboardingFragment.initFirstTip(tipViews: FragmentOnboardingBinding) {
        tipViews.run {
            //initial state
            walletTipVideoView.clipToOutline = true

            //values and listeners
            walletTipNextButton.setOnClickListener {
                // Uses the container's current transition, which collectionTipPreviousButton
                // leaves as walletToCollectionTip, so going back then forward again still lands on
                // the second tip.
                container.transitionToEnd()
                walletTipPlayer.stop()
            }
            walletTipCloseButton.setOnClickListener {
                closeTips()
            }
        }
    }

    // Releases all tip players and dismisses the sheet.
    fun closeTips() {
        walletTipPlayer.release()
        collectionTipPlayer.release()
        openWalletTipPlayer.release()
        dismiss()
    }
}
