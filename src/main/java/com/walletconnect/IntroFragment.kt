/*
 * Runs the intro screen: a splash animation, a walkthrough video with five progress views, and
 * buttons that pass clicks to IntroViewModel. setupData supplies viewModelFactory, and that has to
 * happen before onCreate first reads viewModel. onViewCreated builds an ExoPlayer, binds the views
 * into IntroLayoutBinding and hooks handlers to the view model's LiveData. The player pauses and
 * resumes with the fragment, and onDestroy releases it and cancels the ticker job.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import fenbenia.digital.R
import com.google.android.exoplayer2.ExoPlayer

class IntroFragment : BaseFragment(R.layout.fragment_intro) {

    /**
     * The lazy delegate reads viewModelFactory on first access, so reading it before setupData
     * throws because the lateinit field is still unset.
     */
    private val viewModel: IntroViewModel by viewModels { viewModelFactory }
    lateinit var viewModelFactory: ViewModelProvider.Factory
    var player: ExoPlayer? = null

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel is read here, so the factory must already be set by the
        // time onCreate runs. Preloading starts before the view exists.
        val introViewModel = viewModel
        introViewModel.launchSafe(null) { introViewModel.preloadOnboardingMediaIfNeeded(requireContext()) }
    }

    override fun onDestroy() {
        // The ticker job may not exist yet, hence the safe call.
        viewModel.introTickerJob?.cancel()
        player?.release()
        super.onDestroy()
    }

    override fun onPause() {
        player?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        player?.play()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A player from an earlier view of this fragment is released first, so only one player
        // holds decoder resources at a time.
        player?.release()
        player = ExoPlayer.Builder(requireContext()).build()

        // Looks up a direct child of the root and fails when the layout lacks it
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        // Every listed view is required: a missing id throws at once, with the resource name in
        // the message.
        val binding = IntroLayoutBinding(
            checkForBackupsBtn = findRequiredView(R.id.checkForBackupsBtn),
            clickableAreaNext = findRequiredView(R.id.clickableAreaNext),
            clickableAreaPrevious = findRequiredView(R.id.clickableAreaPrevious),
            createNewWalletBtn = findRequiredView(R.id.createNewWalletBtn),
            haveWalletBtn = findRequiredView(R.id.haveWalletBtn),
            introVG = findRequiredView(R.id.introVG),
            progress1 = findRequiredView(R.id.progress1),
            progress2 = findRequiredView(R.id.progress2),
            progress3 = findRequiredView(R.id.progress3),
            progress4 = findRequiredView(R.id.progress4),
            progress5 = findRequiredView(R.id.progress5),
            splashLayout = findRequiredView<View>(R.id.splashLayout).let { SplashBinding.bind(it) }
                .also { findRequiredView<LinearLayout>(R.id.walkthroughProgressContainer) },
            walkthroughVideoView = findRequiredView(R.id.walkthroughVideoView)
        )

        // Children of introVG are clipped to the outline of its background shape.
        binding.introVG.clipToOutline = true

        with(binding) {
            createNewWalletBtn.setClickAction(viewModel::onCreateWalletClick)

            haveWalletBtn.setClickAction(viewModel::onRestoreWalletClick)

            checkForBackupsBtn.setClickAction(viewModel::onCheckForBackupsClick)

            // The cast throws ClassCastException if the splash layout's root is not a
            // MotionLayout.
            val motionLayout = splashLayout.layout as MotionLayout
            // Observers are bound to viewLifecycleOwner, so they are removed when the view is
            // destroyed and are not stacked when it is recreated.
            viewModel.introSeen.observe(
                viewLifecycleOwner,
                ObserverAdapter(
                    SplashMotionHandler(motionLayout, this@IntroFragment)
                )
            )

            with(walkthroughVideoView) {
                // Points the video view at the player built above, which was created only after
                // any earlier player was released.
                setPlayer(this@IntroFragment.player)
            }

            viewModel.navigationEvents.observe(
                viewLifecycleOwner,
                ObserverAdapter(
                    ProgressHandler(
                        this@IntroFragment,
                        arrayListOf(
                            progress1,
                            progress2,
                            progress3,
                            progress4,
                            progress5
                        )
                    )
                )
            )

            viewModel.walkthroughConfig.observe(
                viewLifecycleOwner,
                ObserverAdapter(
                    UriListResultHandler(this@IntroFragment, this)
                )
            )
        }
    }

    override fun setupData(component: AppComponent) {
        // The cast throws if the app component does not also implement IntroComponentFactory.
        val introComponent = (component as IntroComponentFactory).create()
        tracker = introComponent.appComponent.trackerProvider.get()
        viewModelFactory = introComponent.viewModelFactory()
    }

    override fun shouldShowNavigation(): Boolean = false

    override fun getStateViewModel(): IntroViewModel = viewModel
}
