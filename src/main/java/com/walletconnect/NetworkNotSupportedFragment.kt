/*
 * Shows the details of a chain that a dApp asked to add but that is not supported, taken from the
 * fragment arguments, and lets the user close the screen. All arguments are read lazily, on first
 * use rather than at construction. The view model is also lazy and is built through a factory that
 * setupData assigns, so setupData has to run before viewModel is first touched. Closing posts a
 * CancelResult under "CANCEL_RESULT" and then asks the view model to go back.
 */
package com.walletconnect

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentNetworkNotSupportedBinding

class NetworkNotSupportedFragment : BaseViewModelFragment<NetworkNotSupportedViewModel>(R.layout.fragment_network_not_supported), Resettable2 {
    /**
     * Each of these four arguments is required: the !! throws on first access if the key is
     * missing or holds null.
     */
    private val requestId: String by lazy { requireArguments().getString("REQUEST_ID")!! }
    private val provider: String by lazy { requireArguments().getString("PROVIDER")!! }
    private val sessionTopic: String by lazy { requireArguments().getString("SESSION_TOPIC")!! }
    private val siteUrl: String by lazy { requireArguments().getString("SITE_URL")!! }
    private val chainModel: AddEthChainModel? by lazy {
        // On every API level a missing value is treated as absent.
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 the typed overload is used; older levels use the untyped get with a safe
            // cast, so a value of another type also yields null.
            requireArguments().getParcelable("CHAIN_MODEL", AddEthChainModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().get("CHAIN_MODEL") as? AddEthChainModel
        }
    }

    /**
     * Assigned in setupData; an earlier read of viewModel throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel by viewModels<NetworkNotSupportedViewModel> { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentNetworkNotSupportedBinding.bind(view)
        with(binding) {
            val requestSessionUrl = siteUrl
            domainTV.text = requestSessionUrl.extractFirstMatch()
            domainTV.setSchemeIcon(requestSessionUrl)

            // The session icon is shown only when a session topic exists; an empty topic hides it.
            walletConnectIV.isVisible = sessionTopic.isNotEmpty()

            // Without a chain model every field keeps its layout state.
            chainModel?.also { network ->
                if (!network.name.isNullOrEmpty()) {
                    // The optional fields follow one rule: use the first list entry, trimmed, or
                    // hide the field when the value is null or empty.
                    nameField.setValue(network.name.trim())
                } else {
                    nameField.hide()
                }
                val networkIcon = network.iconUrls
                if (!networkIcon.isNullOrEmpty()) {
                    nameField.setIcon(networkIcon.first().trim())
                }

                if (!network.rpcUrls.isNullOrEmpty()) {
                    addressField.setValue(network.rpcUrls.first().trim())
                } else {
                    addressField.hide()
                }

                // The chain id is always shown, even when every other field is hidden.
                chainField.setValue(network.chainId.toString())

                // A null currency and a currency with a null or empty name both hide the field.
                if (!network.currency?.name.isNullOrEmpty()) {
                    currencyField.setValue(network.currency?.name.orEmpty())
                } else {
                    currencyField.hide()
                }

                if (!network.blockExplorerUrls.isNullOrEmpty()) {
                    blockExplorerField.setValue(network.blockExplorerUrls.first().trim())
                } else {
                    blockExplorerField.hide()
                }
            }

            // The close button and reset take the same path.
            closeBtn.setOnClickListener { reset() }
        }
    }

    override fun getStateViewModel() = viewModel

    override fun reset() {
        // The result is set before navigating back, so the cancellation is already recorded when
        // the screen leaves.
        setResult(CancelResult(requestId, provider, sessionTopic), "CANCEL_RESULT")
        viewModel.onBackPressed()
    }

    override fun setupData(component: AppComponent) {
        tracker = component.trackerProvider.get()
        viewModelFactory = component.dAppViewModelFactory()
    }
}
