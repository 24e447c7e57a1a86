package com.walletconnect

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import fenbenia.digital.R
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class IntroFragment : BaseFragment(R.layout.fragment_intro) {

    /**
     * The factory is read lazily on first access, so setupData must assign viewModelFactory before
     * anything touches viewModel, or the lateinit read throws.
     */
    private val viewModel: IntroViewModel by viewModels { viewModelFactory }
    lateinit var viewModelFactory: ViewModelFactory
    var player: PlaybackEngine? = null

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // stateViewModel resolves to viewModel here, so the factory must already be set by the
        // time onCreate runs. Preloading starts before the view exists.
        val introViewModel = stateViewModel
        introViewModel.launch(null, PreloadMediaTask(introViewModel, requireContext(), null))
    }

    /**
     * The ticker is cancelled and the player released before super, while both are still
     * reachable.
     */
    override fun onDestroy() {
        stateViewModel.introTickerJob?.cancel()
        player?.release()
        super.onDestroy()
    }

    override fun onPause() {
        player?.prepareCurrent()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        player?.playOrPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        player = MediaPlayerFactory.Builder(requireContext()).build()

        // Looks up a direct child of the root and fails when the layout lacks it
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        // Any missing id throws NullPointerException naming the resource, so the layout must
        // define every view listed here.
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

        // Children of introVG are clipped to its outline.
        binding.introVG.clipToOutline = true

        with(binding) {
            createNewWalletBtn.setClickAction(stateViewModel::onCreateWalletClick)

            haveWalletBtn.setClickAction(stateViewModel::onRestoreWalletClick)

            checkForBackupsBtn.setClickAction(stateViewModel::onCheckForBackupsClick)

            // Throws ClassCastException unless the splash root is a MotionLayout.
            val motionLayout = splashLayout.motionLayout as MotionLayout
            // Observers are bound to viewLifecycleOwner, so they are removed when the view is
            // destroyed and re-added on recreation.
            stateViewModel.introSeen.observe(
                viewLifecycleOwner,
                ObserverAdapter(
                    SplashMotionHandler(motionLayout, this@IntroFragment)
                )
            )

            with(walkthroughVideoView) {
                setPlayer(this@IntroFragment.player)
            }

            stateViewModel.navigationEvents.observe(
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

            stateViewModel.walkthroughConfig.observe(
                viewLifecycleOwner,
                ObserverAdapter(
                    UriListResultHandler(this@IntroFragment, this)
                )
            )
        }
    }

    /**
     * Throws ClassCastException unless the component is an IntroComponentFactory.
     */
    override fun setupData(component: AppComponent) {
        val introComponent = (component as IntroComponentFactory).create()
        baseService = introComponent.appComponent.baseServiceProvider.get()
        viewModelFactory = introComponent.viewModelFactory()
    }

    override fun shouldShowNavigation(): Boolean = false

    override fun getStateViewModel(): IntroViewModel = viewModel
}

/** The intro screen, where a new user creates or restores a wallet. */
class IntroRoute : FragmentScreen {
    override fun createFragment(factory: FragmentFactory) = IntroFragment()
}
