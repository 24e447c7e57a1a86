/*
 * Shows one wallet's details screen. It binds the layout's views by hand into a
 * WalletDetailsBinding, wires their click handlers, and observes the WalletDetailsViewModel's
 * LiveData through binder objects that update those views. Both view models are built by a factory
 * that setupData assigns, so setupData must run before either lazy viewModels delegate is first
 * read. Transaction-row actions and the add-token and token-details callbacks in detailsAdapter
 * lead to the clipboard, sharing, the browser or navigation. The binding field holds only between
 * onViewCreated and onDestroyView, so the progress methods do nothing outside that span.
 */
package com.walletconnect

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import fenbenia.digital.R
import fenbenia.digital.resources.FenbeniaToolbar
import fenbenia.digital.resources.constants.Constants

class WalletDetailsFragment : BaseViewModelFragment<WalletDetailsViewModel>(
    R.layout.fragment_wallet_details
) {
    /**
     * Assigned in setupData; reading stateViewModel or walletViewModel before then throws
     * UninitializedPropertyAccessException from this lateinit.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Non-null only from onViewCreated to onDestroyView; the progress methods read it null-safely,
     * so calls made after the view is gone are no-ops.
     */
    private var binding: WalletDetailsBinding? = null

    /**
     * The JvmName keeps this property's generated getter from clashing on the JVM with the
     * getStateViewModel override below.
     */
    @get:JvmName("detailsViewModel")
    private val stateViewModel: WalletDetailsViewModel by viewModels { viewModelFactory }

    override fun getStateViewModel() = stateViewModel

    /**
     * RootFragment's (the tabs' parent), so selectedTab is shared with the other tabs and WalletConnect events are handled once.
     */
    private val walletViewModel: WalletViewModel by viewModels({ requireParentFragment() }) { viewModelFactory }

    /**
     * Assigned only in onViewCreated, from the fragment, its context and the details list.
     */
    lateinit var tokenAdapter: WalletDetailsTokenAdapter

    /**
     * The first callback handles a click on an action view inside a transaction row, keyed by that
     * view's id. The second opens the add-custom-token screen, and the third opens a token's
     * details by address.
     */
    val detailsAdapter = WalletDetailsAdapter(
        { id: Int, model: WalletDetailsItem.TransactionItem ->
            val context = requireContext()

            // Ids not listed in this when are ignored.
            when (id) {
                R.id.copyRecipientTV -> {
                    val clipboardName = context.getString(
                        R.string.recipientAddressClipboardName
                    )
                    model.fromCryptoAddress.copyToClipboard(
                        clipboardName = clipboardName,
                        context = context,
                        showToast = true
                    )

                    // The copied dialog is shown in addition to whatever the showToast flag passed
                    // to copyToClipboard does.
                    stateViewModel.showCopiedDialog()
                }
                R.id.copyTransactionHashTV -> {
                    val clipboardName = context.getString(
                        R.string.transactionHashClipboardName
                    )
                    val txHash = model.transactionId

                    txHash.copyToClipboard(
                        clipboardName = clipboardName,
                        context = context,
                        showToast = true
                    )

                    stateViewModel.showCopiedDialog()
                }
                R.id.shareTV -> {
                    val txHash = model.transactionId

                    context.shareText(text = txHash)
                }
                R.id.openInEtherscanTV -> {
                    val networkModel = stateViewModel.walletDetails.value

                    // Before wallet details load, the click does nothing. Otherwise the explorer
                    // link is the network's scan URL followed directly by the transaction id; plus
                    // is plain concatenation, so no separator is added between them.
                    networkModel?.let {
                        val network = networkModel.network

                        context.openUri(
                            uri = Uri.parse(
                                network.getScanUrl(false).plus(
                                    model.transactionId
                                )
                            )
                        )
                    }
                }
            }
        },
        onAddTokenClick@{
            // Returns early while details are not loaded, so the add-token screen is only opened
            // with a known wallet address and network name.
            val networkModel = stateViewModel.walletDetails.value ?: return@onAddTokenClick
            val network = networkModel.network

            stateViewModel.navigate(
                it = stateViewModel.walletScreens.createAddCustomTokenScreen(
                    currentAddress = networkModel.walletAddress,
                    networkApiName = network.apiName,
                )
            )
        },
        { tokenAddress: String, comingSoon: Boolean ->
            stateViewModel.navigate(
                stateViewModel.walletScreens.createTokenDetailsRoute(
                    address = tokenAddress,
                    comingSoon = comingSoon,
                )
            )
        },
        null, 8
    )

    /**
     * Assigns viewModelFactory, which both viewModels delegates need before their first read, and
     * sets tracker from the component's dependencies.
     */
    override fun setupData(applicationComponent: AppComponent) =
        with((applicationComponent as AppComponent).walletDetailsComponent()) {
            tracker = dependencies.trackerProvider.get()
            viewModelFactory = viewModelFactory()
        }

    /**
     * Clearing the field lets the destroyed views be released while the fragment itself lives on,
     * for example in the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onPause() {
        super.onPause()

        // Reports a dismissal on every pause, so leaving and returning to the screen produces one
        // dismissal per visit.
        stateViewModel.trackDismiss()
    }

    override fun onStart() {
        super.onStart()

        // If details are not loaded yet at this start, no screen event is sent; the next start
        // tries again.
        stateViewModel.walletDetailsData.value?.let {
            stateViewModel.trackScreen(
                network = it.network.apiName,
                type = it.isWatchOnly(),
                walletNumber = it.position,
                walletPosition = it.position,
                tokens = it.tokens.size
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // The check runs on every resume, when the fragment is attached, so activity is non-null
        // here.
        stateViewModel.checkForNotificationPermissions(activity as Activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every bound view must exist in the layout, otherwise binding fails
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        val balanceLayout = requireChild<ConstraintLayout>(
            R.id.balanceLayout
        )

        val buttonsLayout = requireChild<LinearLayout>(
            R.id.buttonsLayout
        )

        val connectionsTV = requireChild<TextView>(
            R.id.connectionsTV
        )

        val contentLayout = requireChild<ConstraintLayout>(
            R.id.contentLayout
        )

        val depositButton = requireChild<Button>(
            R.id.depositButton
        )

        val detailsRV = requireChild<RecyclerView>(
            R.id.detailsRV
        )

        val iconVG = requireChild<CardView>(
            R.id.iconVG
        )

        val importWalletBtn = requireChild<Button>(
            R.id.importWalletBtn
        )

        val mintBtn = requireChild<Button>(
            R.id.mintBtn
        )

        val mintVG = requireChild<FrameLayout>(
            R.id.mintVG
        )

        val networkIV = requireChild<ImageView>(
            R.id.networkIV
        )

        val optionsIV = requireChild<ImageView>(
            R.id.optionsIV
        )

        val progressBar = requireChild<ProgressBar>(
            R.id.progressBar
        )

        // The layout's root view is the SwipeRefreshLayout itself, so it is cast rather than
        // looked up; a different root type throws ClassCastException.
        val refreshLayout = view as SwipeRefreshLayout

        val scanIV = requireChild<ImageView>(
            R.id.scanIV
        )

        val selectedAddressTV = requireChild<TextView>(
            R.id.selectedAddressTV
        )

        val sendButton = requireChild<Button>(
            R.id.sendButton
        )

        val toolbar = requireChild<FenbeniaToolbar>(
            R.id.toolbar
        )

        val usdBalanceTV = requireChild<TextView>(
            R.id.usdBalanceTV
        )

        val valueDiffTV = requireChild<TextView>(
            R.id.valueDiffTV
        )

        val walletAddressTV = requireChild<TextView>(
            R.id.walletAddressTV
        )

        // The binders below capture this local binding, not the field, so they keep pointing at
        // these views. onDestroyView clears only the field.
        val binding = WalletDetailsBinding(
            connectionsTV = connectionsTV,
            contentLayout = contentLayout,
            depositButton = depositButton,
            detailsRV = detailsRV,
            iconVG = iconVG,
            importWalletBtn = importWalletBtn,
            mintBtn = mintBtn,
            mintVG = mintVG,
            networkIV = networkIV,
            optionsIV = optionsIV,
            progressBar = progressBar,
            refreshLayout = refreshLayout,
            scanIV = scanIV,
            selectedAddressTV = selectedAddressTV,
            sendButton = sendButton,
            toolbar = toolbar,
            usdBalanceTV = usdBalanceTV,
            valueDiffTV = valueDiffTV,
            walletAddressTV = walletAddressTV
        )
        this.binding = binding

        // A pull reloads the details; dismissProgress later stops the spinner and re-enables the
        // layout.
        refreshLayout.setOnRefreshListener {
            stateViewModel.getDetails()
        }

        // Reads the first four entries of APP_PROGRESS_COLOR, so that array needs at least four,
        // or indexing throws.
        refreshLayout.setColorSchemeResources(
            Constants.APP_PROGRESS_COLOR[0],
            Constants.APP_PROGRESS_COLOR[1],
            Constants.APP_PROGRESS_COLOR[2],
            Constants.APP_PROGRESS_COLOR[3]
        )

        // The click goes to the parent-scoped WalletViewModel, not to this screen's view model.
        connectionsTV.setOnClickListener { walletViewModel.onConnectionsClick() }

        scanIV.setOnClickListener {
            // Does nothing until details load; the wallet address is not passed to the scanner,
            // which is built from the activity alone.
            stateViewModel.walletDetails.value?.let { model ->
                model.walletAddress.let {
                    QRCodeScanner.Builder(act = requireActivity()).create().scan()
                }
            }
        }

        selectedAddressTV.setOnClickListener {
            // Ignored before details load; otherwise the wallet address is copied under the
            // clipboard label "address".
            val networkModel = stateViewModel.walletDetails.value ?: return@setOnClickListener

            val publicKey = networkModel.walletAddress
            publicKey.copyToClipboard(clipboardName = "address", context = requireContext(), showToast = true)
        }

        // The wallet's name opens the wallet list.
        walletAddressTV.setOnClickListener { stateViewModel.openWallets() }

        // Shown for a watch-only wallet: its key is added to it.
        importWalletBtn.setOnClickListener {
            val wallet = stateViewModel.walletDetails.value ?: return@setOnClickListener
            stateViewModel.navigate(
                stateViewModel.walletScreens.createWalletImportProvider(null, wallet.network, wallet.walletAddress)
            )
        }

        detailsRV.adapter = detailsAdapter

        val context = requireContext()

        // requireView() returns the view given to onViewCreated, so this finds the same list as
        // detailsRV above, which now has detailsAdapter set.
        val detailsRecyclerView = requireView().findViewById<RecyclerView>(R.id.detailsRV)

        tokenAdapter = WalletDetailsTokenAdapter(this, context, detailsRecyclerView)

        tokenAdapter.itemTouchHelper.attachToRecyclerView(tokenAdapter.recyclerView)

        // Every observer here is tied to viewLifecycleOwner. Each stops when the view is
        // destroyed, and a recreated view registers fresh ones without stacking duplicates.
        stateViewModel.walletDetails.observe(
            viewLifecycleOwner,
            DetailsBinder(
                binding = binding,
                fragment = this
            )
        )

        stateViewModel.totalBalance.observe(
            viewLifecycleOwner,
            TotalBalanceBinder(
                binding = binding,
            )
        )

        // ValueDiffBinder and, below, WalletButtonsVisibilityAction are passed as references to
        // their invoke function. The other binders are passed as observer objects.
        stateViewModel.balanceChange.observe(
            viewLifecycleOwner,
            ValueDiffBinder(
                binding,
                this
            )::invoke
        )

        stateViewModel.tokenItems.observe(
            viewLifecycleOwner,
            TokensBinder(
                binding = binding,
                fragment = this
            )
        )

        stateViewModel.minting.observe(
            viewLifecycleOwner,
            MintingBinder(
                binding = binding,
                fragment = this
            )
        )
        // The PIN asked for by the mint reward dialog (MintRewardClick): mint the offered NFT.
        observeResult<kotlin.Unit>("PIN_RESULT_SUCCESS") {
            // Mints only when a minting pair is present. Its first and second values go to the
            // continuation, which runs inside launchTracked.
            stateViewModel.minting.value?.let { stateViewModel.launchTracked { MintPinProvidedContinuation(stateViewModel, it.first, it.second)() } }
        }

        stateViewModel.isWalletActive.observe(
            viewLifecycleOwner,
            WalletButtonsVisibilityAction(
                binding
            )::invoke
        )

        // selectedTab lives in the parent-scoped view model, so a tab change made from any sibling
        // tab reaches this screen.
        walletViewModel.selectedTab.observe(
            viewLifecycleOwner,
            SelectedTabBinder(
                binding = binding,
                fragment = this
            )
        )
    }

    /**
     * Stops the swipe spinner, re-enables pull-to-refresh and swaps the progress bar back for the
     * content. Without a view, nothing happens.
     */
    override fun dismissProgress() {
        binding?.run {
            refreshLayout.isRefreshing = false
            refreshLayout.isEnabled = true

            contentLayout.show()
            progressBar.hide()
        }
    }

    /**
     * Pull-to-refresh stays disabled until dismissProgress, and the content is hidden while the
     * progress bar shows.
     */
    override fun showProgress(value: Int) {
        binding?.run {
            refreshLayout.isEnabled = false

            contentLayout.hide()
            progressBar.visibility = View.VISIBLE
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
