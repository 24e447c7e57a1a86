/*
 * Asks the user to let a site connect to a wallet, for either an in-page browser request or a
 * WalletConnect session proposal. Fragment arguments carry the site URL, provider, request id and
 * flags. The selected wallet comes from a WalletViewModel shared with an ancestor fragment.
 * Browser actions go to the InPageViewModel of the RootFragment ancestor. Connect approves through
 * one of these two view models, and change hands the request to a wallet picker. Any other
 * dismissal rejects or cancels the request, unless approved was set first.
 */
package com.walletconnect

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import fenbenia.digital.R
import fenbenia.digital.databinding.SheetConnectDAppBinding
import fenbenia.digital.data.dto.walletConnect.WalletConnectSessionRequestDto
import fenbenia.digital.presentation.browser.ui.browser.InPageViewModel

class ConnectDAppSheet : BaseBottomSheet(R.layout.sheet_connect_d_app) {
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Takes the view model from the nearest RootFragment, checking the parent and then the
     * grandparent; the cast throws if neither one is a RootFragment.
     */
    val inPageViewModel: InPageViewModel by lazy {
        val parent = requireParentFragment()
        val parentFragment =
                parent as? RootFragment ?: parent.requireParentFragment() as RootFragment
        parentFragment.inPageViewModel
    }

    /**
     * The owner depends on isFromWalletConnect: a WalletConnect sheet shares the view model with
     * its parent, any other sheet with its grandparent. viewModelFactory must be set by
     * injectDependencies before this is first read.
     */
    val walletViewModel by viewModels<WalletViewModel>({
        if (isFromWalletConnect.not()) {
            requireParentFragment().requireParentFragment()
        } else {
            requireParentFragment()
        }
    }) { viewModelFactory }

    private val provider: String by lazy {
        // Throws if the PROVIDER argument is missing.
        requireArguments().getString("PROVIDER")!!
    }

    val siteUrl: String by lazy {
        requireArguments().getString("SITE_URL")!!
    }

    val isFromWalletConnect by lazy {
        requireArguments().getBoolean("IS_FROM_WALLET_CONNECT")
    }

    /**
     * The connect and change actions set this to true before dismissing, so that onDismiss leaves
     * the request alone.
     */
    @JvmField var approved = false
    private var handled = false

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = SheetConnectDAppBinding.bind(view)
        if (isFromWalletConnect) {
            binding.walletConnectIV.visibility = View.VISIBLE
        }
        binding.siteNameTV.text = siteUrl.extractFirstMatch()
        binding.siteNameTV.setSchemeIcon(siteUrl)
        binding.otherIV.clipToOutline = true
        // Loads the site's favicon from a public favicon service and shows ic_browser until it
        // arrives.
        Glide.with(view).load(
            String.format("https://s2.googleusercontent.com/s2/favicons?domain=%1s&sz=128", siteUrl)
        ).placeholder(R.drawable.ic_browser).into(binding.otherIV)
        val siteName = String.format(
            getString(R.string.BrwoserSheet_AllowXTo_Text),
            siteUrl.extractFirstMatch()
        )
        // The localized template may contain markup, so the formatted text is parsed as legacy
        // HTML rather than shown raw.
        binding.allowSiteToTV.text = HtmlCompat.fromHtml(
            siteName,
            HtmlCompat.FROM_HTML_MODE_LEGACY,
            null,
            null
        )
        val requestId = requireArguments().getString("REQUEST_ID")
        val provider = requireArguments().getString("PROVIDER")!!
        val isFromPermissions = requireArguments().getBoolean("IS_FROM_PERMISSIONS")
        binding.bindActions(requestId, provider, isFromPermissions)
        // Rebinds the wallet card whenever the shared selected wallet changes, but only while this
        // view exists.
        walletViewModel.mutableSelectedWallet.observe(viewLifecycleOwner) {
            binding.showWalletData(it)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
        }
        return dialog
    }

    override fun getViewModel(): BaseViewModel = inPageViewModel

    private fun SheetConnectDAppBinding.showWalletData(wallet: TotalWalletModel) {
        walletView.setIcon(wallet.network.walletIcon)
        walletView.setName(wallet.name)
        walletView.setAddress(wallet.walletAddress.abbreviateMiddle())
    }

    override fun injectDependencies(appComponent: AppComponent) {
        dependencies = appComponent
        viewModelFactory = appComponent.rootComponent().viewModelFactory
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Reached on cancel, swipe or back. A WalletConnect proposal is looked up under the same
        // extracted key used for the title. If one is found, it is rejected and removed in the
        // rejection callback; if none is found, nothing is sent. Browser requests are cancelled
        // through onCancelClick.
        if (!approved && !handled) {
            val requestId = requireArguments().getString("REQUEST_ID")
            if (isFromWalletConnect) {
                val viewModel = walletViewModel
                val request: WalletConnectSessionRequestDto? =
                        viewModel.sessionRequests[siteUrl.extractFirstMatch()]
                if (request != null) {
                    viewModel.walletConnectRepository.rejectSessionRequest(request) {
                        viewModel.sessionRequests.remove(siteUrl.extractFirstMatch())
                    }
                }
            } else {
                inPageViewModel.onCancelClick(requestId, provider)
            }
        }
        super.onDismiss(dialog)
    }

    private fun SheetConnectDAppBinding.bindActions(
        requestId: String?,
        provider: String,
        isFromPermissions: Boolean,
    ) {
        cancelBtn.setOnClickListener { dismiss() }
        changeTV.setOnClickListener {
            inPageViewModel.sendEvent(AnalyticsEvent4("onboarding_sendTransaction"))
            // A request id that is missing or not numeric is passed to the picker as null.
            val requestId = requireArguments().getString("REQUEST_ID")
            val provider =
                    requireArguments().getString("PROVIDER")!!
            // The dApp's wallet picker answers the request (BROWSER_SELECTED_WALLET_RESULT).
            walletViewModel.router.navigateTo(walletViewModel.browserScreens.createTokenRequest(requestId?.toBigIntegerOrNull(), provider, true))
            // Set before dismissing so that onDismiss does not cancel the request now handed to
            // the wallet picker.
            approved = true
            dismiss()
        }
        connectBtn.setOnClickListener {
            walletViewModel.mutableSelectedWallet.value?.let {
                // A wallet with an empty address is refused with a toast, and the sheet stays
                // open.
                if (it.walletAddress.isEmpty()) {
                    requireContext().showToast(getString(R.string.WalletConnectSheet_SelectAddress_ErrorLabel))
                    return@setOnClickListener
                }
                inPageViewModel.sendEvent(AnalyticsEvent4("permissions_approve", mapOf("provider" to provider)))
                if (isFromWalletConnect) {
                    // Runs the WalletConnect approval for the site inside launchTracked on
                    // walletViewModel.
                    walletViewModel.run { launchTracked { onWalletConnectRequestApproved(siteUrl) } }
                } else {
                    inPageViewModel.accept(
                        requestId = requestId,
                        address = it.walletAddress,
                        provider = provider,
                        isFromPermissions = isFromPermissions
                    )
                }
                approved = true
                dismiss()
            } ?: run {
                requireContext().showToast(getString(R.string.OnboardingPrimeSheet_SelectAWalletMessage))
            }
        }
    }
}
