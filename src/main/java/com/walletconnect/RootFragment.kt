package com.walletconnect

import kotlin.Unit
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentRootBinding
import fenbenia.digital.presentation.browser.ui.browser.InPageViewModel
import kotlin.math.roundToInt

class RootFragment : BaseFragment(R.layout.fragment_root), Resettable2 {

    val walletViewModel: WalletViewModel by viewModels {
        viewModelFactory
    }
    private val viewModel: RootViewModel by viewModels {
        viewModelFactory
    }
    val inPageViewModel: InPageViewModel by viewModels {
        viewModelFactory
    }
    private val keyboardLayoutListener by lazy { NavigationVisibilityListener(this) }
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launch URIs containing "wc:" mark the wallet as awaiting a result; only those also
        // containing "relay-protocol" are paired here.
        activity?.intent?.data?.toString()?.let {
            if (it.contains("wc:")) {
                walletViewModel.isAwaitingResult = true
                if (it.contains("relay-protocol")) {
                    walletViewModel.walletConnectRepository.removeSession(it)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.also {
            val binding = FragmentRootBinding.bind(it)
            binding.viewPager.apply {
                // Swiping is off, so pages change only through the tabs or setCurrentItem calls.
                isUserInputEnabled = false
                adapter = TabPagerAdapter(this@RootFragment)
            }

            // TabLayoutMediator indexes this list by page position, so it must follow the
            // adapter's page order. More pages than icons would throw IndexOutOfBoundsException.
            val tabIcons = listOf(
                R.drawable.ic_wallet,
                R.drawable.ic_swap,
                R.drawable.ic_nfts,
                R.drawable.ic_browser,
                R.drawable.ic_discover
            )
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { item, position ->
                item.setIcon(tabIcons[position])
            }.attach()
            // Keeps up to two pages on each side of the current one alive.
            binding.viewPager.offscreenPageLimit = 2
        }

        return view
    }

    override fun onPause() {
        super.onPause()
        // Removed here and added in onResume, so exactly one registration exists while resumed.
        requireView().viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
    }

    override fun onResume() {
        super.onResume()
        requireView().viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentRootBinding.bind(view)

        viewModel.errorLiveData.observe(viewLifecycleOwner) { binding.errorMessageTextView.text = it }
        // Preselection jumps without animation; selectedTab goes through the currentItem setter,
        // which scrolls smoothly.
        viewModel.preselectTab.observe(viewLifecycleOwner) {
            binding.viewPager.setCurrentItem(it, false)
        }
        viewModel.selectedTab.observe(viewLifecycleOwner) {
            binding.viewPager.currentItem = it
        }
        walletViewModel.dialog.observe(viewLifecycleOwner, this::showDialog)
        walletViewModel.navigation.observe(viewLifecycleOwner, this::onNavigation)

        observe<Uri, SearchTextListener>("WALLET_CONNECT_URL")
        observe<TransferHashResult, TransferHashResultListener>("TRANSFER_HASH_RESULT")
        observe<TransferVenomResult, TransferVenomResultListener>("TRANSFER_VENOM_TRANSFER_RESULT")
        observe<SendTransaction, SendTransactionAction>("EXTERNAL_SMART_CONTRACT_RESULT")
        observe<TransferVenomDelayedResult, TransferVenomDelayedListener>("TRANSFER_VENOM_DELAYED_TRANSFER_RESULT")
        observe<SignInputData, SignResultListener>("SIGN_RESULT")
        observe<NetworkAddress, WalletSwitchResultListener>("WALLET_SWITCH_RESULT")
        observe<NetworkAddress, NewNetworkAddedListener>("NEW_NETWORK_ADDED_RESULT")
        observe<Unit, CancelResultListener>("CANCEL_RESULT")
        observe<TokenAddedResult, TokenAddedListener>("TOKEN_ADDED_RESULT")
        observe<NetworkAddress, BrowserSelectedWalletListener>("BROWSER_SELECTED_WALLET_RESULT")
        observe<String, InputSubmitHandler>("RPC_EXCEPTION_RESULT")

        // The link is resolved from the activity's launch intent. The listeners are bound to the
        // activity, so they are dropped when it stops. A failure is only logged.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(requireActivity().intent)
            .addOnSuccessListener(requireActivity(), RootDeeplinkHandler(binding))
            .addOnFailureListener(requireActivity()) { e ->
                e.logError()
            }
    }

    /**
     * Must run before any view model is first read, since their factory lambdas read the lateinit
     * viewModelFactory.
     */
    override fun setupData(context2: AppComponent) {
        val component = (context2 as ComponentHolder).component
        tracker = component.dependencies.trackerProvider.get()
        viewModelFactory = component.viewModelFactory
    }

    override fun reset() {
        // Page 3 is the browser tab
        if (view?.findViewById<ViewPager2>(R.id.viewPager)?.currentItem == 3) {
            (childFragmentManager.findFragmentByTag("f3") as SearchFragment).reset()
        } else {
            viewModel.onBackPressed()
        }
    }

    // The keyboard counts as shown when the visible frame is more than 100dp shorter than the content view
    val FragmentActivity.isKeyboardShown: Boolean
        get() {
            // For example, at density 3, 100dp is 300px. A 2400px content view with a 1500px
            // visible frame gives 900 > 300, so the keyboard counts as shown.
            val r = Rect()
            findViewById<View>(android.R.id.content).getWindowVisibleDisplayFrame(r)
            val keypadHeight = findViewById<View>(android.R.id.content).height - r.height()
            return keypadHeight > dpToPx(100f).roundToInt()
        }

    override fun getStateViewModel(): RootViewModel = viewModel

    companion object {
        const val START_TAB_INDEX = 0
    }
}
