/*
 * Hosts the app's five bottom tabs in a ViewPager2 that only changes page from code, and routes
 * the results that request screens hand back. RootFragment gets its three view models from the
 * factory set in setupData, so setupData must run before any of them is first read. It observes
 * errors, tab choices, dialogs and navigation, and registers one listener per result key.
 * Listeners whose result carries a session topic answer a non-empty topic through walletViewModel
 * to that WalletConnect session, and an empty one through inPageViewModel to the browser page. A
 * dynamic link in the launching intent goes to RootDeeplinkHandler.
 */
package com.walletconnect

import kotlin.Unit
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import fenbenia.digital.R
import fenbenia.digital.data.dto.browser.SignScreenTypeEnum
import fenbenia.digital.databinding.FragmentRootBinding
import fenbenia.digital.presentation.browser.ui.browser.InPageViewModel
import kotlin.math.roundToInt
import fenbenia.digital.data.dto.browser.results.venom.Transaction
import fenbenia.digital.data.dto.browser.results.venom.VenomDelayedMessageResponseDto
import java.math.BigInteger
import kotlinx.coroutines.flow.Flow

class RootFragment : BaseFragment(R.layout.fragment_root), Resettable2 {

    /**
     * Public so the result listeners below can answer sessions through it; the factory is only
     * read on first access.
     */
    val walletViewModel: WalletViewModel by viewModels {
        viewModelFactory
    }
    private val viewModel: RootViewModel by viewModels {
        viewModelFactory
    }
    val inPageViewModel: InPageViewModel by viewModels {
        viewModelFactory
    }
    /**
     * Lazy keeps a single instance, so the listener removed in onPause is the same one added in
     * onResume, and it only runs while the fragment is resumed.
     */
    private val keyboardLayoutListener by lazy { NavigationVisibilityListener(this) }
    /**
     * Set in setupData; reading any view model before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A WalletConnect URI in the launching intent sets isAwaitingResult before any view
        // exists; a URI that also contains relay-protocol has its session removed, keyed by the
        // whole URI string.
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
        // The base class inflates the layout given to its constructor; onViewCreated binds the
        // same view again.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.also {
            val binding = FragmentRootBinding.bind(it)
            binding.viewPager.apply {
                // Pages change only through the tabs and the setCurrentItem calls below.
                isUserInputEnabled = false
                adapter = TabPagerAdapter(this@RootFragment)
            }

            // The order must match the adapter's pages: index 2 is the NFT tab used by
            // preselectTab, and index 3 the browser tab used by reset and RootDeeplinkHandler. An
            // adapter with more than five pages would make tabIcons[position] throw.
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
            // Keeps up to two pages on each side alive, so from tab 0 the pages for tabs 1 and 2
            // stay created.
            binding.viewPager.offscreenPageLimit = 2
        }

        return view
    }

    override fun onPause() {
        super.onPause()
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
        viewModel.preselectTab.observe(viewLifecycleOwner) {
            // Only "TAB_NFT" is recognised and opens page 2; any other value opens
            // START_TAB_INDEX, with no animation in either case.
            binding.viewPager.setCurrentItem(if (it == "TAB_NFT") 2 else START_TAB_INDEX, false)
        }
        viewModel.selectedTab.observe(viewLifecycleOwner) {
            // The value becomes the page index through toInt, so 3 selects the browser tab.
            binding.viewPager.currentItem = it.toInt()
        }
        walletViewModel.dialog.observe(viewLifecycleOwner, this::showDialog)
        walletViewModel.navigation.observe(viewLifecycleOwner, this::onNavigation)

        // Each key gets one listener built here around this fragment. WALLET_SWITCH_RESULT and
        // NEW_NETWORK_ADDED_RESULT share NetworkSwitchedListener's behaviour, while
        // BROWSER_SELECTED_WALLET_RESULT goes through WalletSwitchResultListener.
        observeResult<String>("WALLET_CONNECT_URL", SearchTextListener(this)::invoke)
        observeResult<TransferHashResult>("TRANSFER_HASH_RESULT", TransferHashResultListener(this)::invoke)
        observeResult<TransferVenomResult>("TRANSFER_VENOM_TRANSFER_RESULT", TransferVenomResultListener(this)::invoke)
        observeResult<VenomTransactionRequest>("EXTERNAL_SMART_CONTRACT_RESULT", SendTransactionAction(this)::invoke)
        observeResult<TransferVenomDelayedResult>("TRANSFER_VENOM_DELAYED_TRANSFER_RESULT", TransferVenomDelayedListener(this)::invoke)
        observeResult<SignInputData>("SIGN_RESULT", SignResultListener(this)::invoke)
        observeResult<NetworkAddress>("WALLET_SWITCH_RESULT", NetworkSwitchedListener(this)::invoke)
        observeResult<NetworkAddress>("NEW_NETWORK_ADDED_RESULT", NetworkSwitchedListener(this)::invoke)
        observeResult<CancelResult>("CANCEL_RESULT", CancelResultListener(this)::invoke)
        observeResult<TokenAddedResult>("TOKEN_ADDED_RESULT", TokenAddedListener(this)::invoke)
        observeResult<NetworkAddress>("BROWSER_SELECTED_WALLET_RESULT", BrowserSelectedWalletListener(this)::invoke)
        observeResult<RpcErrorData>("RPC_EXCEPTION_RESULT", InputSubmitHandler(this)::invoke)

        // The link is read from the activity's launching intent, and both listeners are scoped to
        // that activity. A failure is only logged and leaves the tabs unchanged.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(requireActivity().intent)
            .addOnSuccessListener(requireActivity(), RootDeeplinkHandler(binding)::invoke)
            .addOnFailureListener(requireActivity()) { e ->
                logError("RootFragment", e)
            }
    }

    /**
     * The cast requires the component to be a ComponentHolder, and this must run before any view
     * model is read.
     */
    override fun setupData(context2: AppComponent) {
        val component = (context2 as ComponentHolder).component
        tracker = component.dependencies.trackerProvider.get()
        viewModelFactory = component.viewModelFactory
    }

    /**
     * On the browser tab, reset goes to the SearchFragment found under tag "f3", which must be a
     * SearchFragment for the cast. On any other tab it acts as a back press on RootViewModel.
     */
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
            val r = Rect()
            requireViewById<View>(android.R.id.content).getWindowVisibleDisplayFrame(r)
            val keypadHeight = requireViewById<View>(android.R.id.content).height - r.height()
            return keypadHeight > dpToPx(100f).roundToInt()
        }

    override fun getStateViewModel(): RootViewModel = viewModel

    // A WalletConnect request that opened the app is answered: the user goes back to the app that sent it.
    private fun onNavigation(unit: Any?) {
        // Passing true moves the whole task back even when this activity is not the task's root.
        requireActivity().moveTaskToBack(true)
    }

    // The wallet view model hands over bottom sheets to show over the tabs.
    private fun showDialog(dialog: Any?) {
        (dialog as BottomSheetDialogFragment).show(childFragmentManager, dialog.tag)
    }

    companion object {
        /**
         * Page 0 is the wallet tab, the first icon in tabIcons.
         */
        const val START_TAB_INDEX = 0
    }
}

/** RootFragment's component: the app's tracker, and its view models from RootViewModelFactory. */
fun AppComponent.rootComponent() = object : ComponentHolder.RootComponent {
    override val dependencies = create().appComponent
    // Built once, when the object is created.
    override val viewModelFactory: ViewModelProvider.Factory =
        AppActivityViewModelFactory(OnboardingViewModelFactory(this@rootComponent).createViewModel())
    // Unlike the property above, each call builds a new factory.
    override fun viewModelFactory() = this@rootComponent.viewModelProvider().create()
}

// The results the dApp request screens hand back to RootFragment, and the listeners that pass each to the page.

class TransferHashResult(val value: BigInteger, val address: String, val data: String, val sessionTopic: String = "")
/**
 * Venom transfers always answer the browser page; this result has no session topic.
 */
class TransferVenomResult(val amount: BigInteger, val provider: String, val transaction: Transaction)
/**
 * resultFlow is passed on unchanged to VenomDelayedTransactionSent.
 */
class TransferVenomDelayedResult(
    val dto: VenomDelayedMessageResponseDto, val amount: BigInteger, val provider: String,
    val resultFlow: Flow<Pair<Transaction, VenomUnsignedMessageHandler>>,
)
/**
 * The fields are plain JVM fields, with no getters.
 */
class VenomTransactionRequest(@JvmField val payload: String, @JvmField val amount: String, @JvmField val transaction: Transaction, @JvmField val provider: String)
/**
 * requestId must be a decimal number, as SignResultListener turns it into a BigInteger. An empty
 * sessionTopic means the request came from the browser page.
 */
class SignInputData(
    val requestId: String, val provider: String, val data: String, val signatureId: Int, val screenType: SignScreenTypeEnum,
    val args: List<String>, val publicKey: String, val nonce: String, val sessionTopic: String = "",
)
/**
 * An empty sessionTopic sends the answer to the page, with address as its target.
 */
class TokenAddedResult(val value: String, val address: String, val sessionTopic: String = "")
/**
 * NetworkSwitchedListener reads url as the provider and balance as the request id. Its
 * SwitchNetworkResult subclass also carries the session topic and whether the switch was accepted.
 */
open class NetworkAddress(val url: String?, val balance: BigInteger?, val wallet: TotalWalletModel?)
/**
 * Every field may be null, and CancelResultListener checks both requestId and sessionTopic before
 * choosing the session path.
 */
open class CancelResult(val requestId: String?, val provider: String?, val sessionTopic: String?)

/**
 * Both branches run inside the chosen view model's tracked launch, so the answer is sent after
 * invoke returns.
 */
class TransferHashResultListener(private val fragment: RootFragment) : (TransferHashResult) -> Unit {
    override fun invoke(it: TransferHashResult) {
        // A WalletConnect request's hash is answered to its session, a page's to the page.
        if (it.sessionTopic.isNotEmpty()) fragment.walletViewModel.run { launchTracked { TransactionSentJob(this, it.value, it.data, it.sessionTopic).execute() } }
        else fragment.inPageViewModel.run { launchTracked { TransactionSentCoroutine(this, it.value, it.address, it.data)() } }
    }
}

class TransferVenomResultListener(private val fragment: RootFragment) : (TransferVenomResult) -> Unit {
    override fun invoke(it: TransferVenomResult) {
        fragment.inPageViewModel.run { launchTracked { VenomTransactionSentSuspend(this, it.amount, it.provider, it.transaction)() } }
    }
}

/**
 * Always answers the browser page, whatever the result holds.
 */
class TransferVenomDelayedListener(private val fragment: RootFragment) : (TransferVenomDelayedResult) -> Unit {
    override fun invoke(it: TransferVenomDelayedResult) {
        fragment.inPageViewModel.run { launchTracked { VenomDelayedTransactionSent(this, it.dto, it.amount, it.provider, it.resultFlow)() } }
    }
}

class SignResultListener(private val fragment: RootFragment) : (SignInputData) -> Unit {
    override fun invoke(it: SignInputData) {
        fragment.inPageViewModel.run { launchTracked { BaseViewModel.withIoContext {
            // Runs off the main thread. requestId "42" becomes 42, and a non-numeric id throws
            // NumberFormatException inside the coroutine. The result is cast to WalletConnectEvent
            // for both the session and the page answer.
            val signed = browserRepository.signWithProvider(
                it.requestId.toBigInteger(), it.provider, it.data, it.signatureId, it.screenType, it.args, it.publicKey, it.nonce,
            ) as WalletConnectEvent
            // A WalletConnect session's request is answered to its session, a page's to the page.
            if (it.sessionTopic.isNotEmpty()) fragment.walletViewModel.handleEvent(signed, it.sessionTopic, null) else handleRequest(signed, it.provider)
        } } }
    }
}

/**
 * value is the token answer, and address is used only on the page path.
 */
class TokenAddedListener(private val fragment: RootFragment) : (TokenAddedResult) -> Unit {
    override fun invoke(it: TokenAddedResult) {
        // A WalletConnect session's request is answered to its session, a page's to the page.
        if (it.sessionTopic.isNotEmpty()) fragment.walletViewModel.run { launchTracked { addTokenCoroutine(it.value, it.sessionTopic) } }
        else fragment.inPageViewModel.run { launchTracked { onTokenAddedCoroutine(this, it.value, it.address) } }
    }
}

/** BROWSER_SELECTED_WALLET_RESULT: the wallet the page asked for was chosen; the page gets its permissions. */
open class WalletSwitchResultListener(private val fragment: RootFragment) : (NetworkAddress) -> Unit {
    override fun invoke(it: NetworkAddress) {
        fragment.inPageViewModel.run { launchTracked { BrowserWalletChangedAction(it.url, it.balance, it.wallet, this)() } }
    }
}

/**
 * WALLET_SWITCH_RESULT and NEW_NETWORK_ADDED_RESULT: the wallet on the chain the page asked for is selected and the page's
 * request answered (null, as the provider's switch and add answer); a refused switch is refused to the page. A WalletConnect
 * session's switch is answered or refused to its session.
 */
class NetworkSwitchedListener(private val fragment: RootFragment) : (NetworkAddress) -> Unit {
    override fun invoke(it: NetworkAddress) {
        // The request id travels in balance, so a balance of 7 becomes the id "7".
        val requestId = it.balance?.toString()
        // A result without a provider url is dropped, with no answer and no cancel.
        val provider = it.url ?: return
        // A plain NetworkAddress has no topic, so it gets "" and is answered to the page.
        val sessionTopic = (it as? SwitchNetworkResult)?.sessionTopic.orEmpty()
        // A refused switch is passed on as a CancelResult with the same id, provider and topic, so
        // it follows the cancel listener's choice between session and page.
        if (it is SwitchNetworkResult && !it.switched) return CancelResultListener(fragment)(CancelResult(requestId, provider, sessionTopic))
        fragment.inPageViewModel.run { launchTracked { BaseViewModel.withIoContext {
            // The wallet is selected before any answer is built, so it stays selected even when no
            // answer follows.
            it.wallet?.let { wallet -> selectedWalletRepository.setSelectedWallet(WalletMappers.toTotalWalletDto(wallet)) }
            // A null request id, or a null answer from buildEvmResponse, ends the coroutine
            // without answering anyone.
            val answer = requestId?.let { id -> browserRepository.buildEvmResponse(id, provider) } ?: return@withIoContext
            if (sessionTopic.isNotEmpty()) fragment.walletViewModel.handleEvent(answer, sessionTopic, null) else handleRequest(answer, provider)
        } } }
    }
}
/**
 * Behaves exactly like WalletSwitchResultListener, under its own name.
 */
class BrowserSelectedWalletListener(fragment: RootFragment) : WalletSwitchResultListener(fragment)

/**
 * The session path needs both a topic and a request id; a topic with a null id goes to the page's
 * onCancelClick instead.
 */
class CancelResultListener(private val fragment: RootFragment) : (CancelResult) -> Unit {
    // A WalletConnect session's request is refused to its session (the user rejected it), a page's to the page.
    override fun invoke(it: CancelResult) =
        if (!it.sessionTopic.isNullOrEmpty() && it.requestId != null) fragment.walletViewModel.disconnectSession(it.requestId, it.sessionTopic)
        else fragment.inPageViewModel.onCancelClick(it.requestId, it.provider)
}

/**
 * Delivered on RPC_EXCEPTION_RESULT to InputSubmitHandler; all eight fields are non-null plain JVM
 * fields.
 */
class RpcErrorData(
    @JvmField val message: String, @JvmField val id: String, @JvmField val url: String, @JvmField val code: Int,
    @JvmField val data: String, @JvmField val topic: String, @JvmField val method: String, @JvmField val value: String,
)
