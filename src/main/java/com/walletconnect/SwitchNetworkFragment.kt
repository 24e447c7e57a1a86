/*
 * Confirms a network switch request. Request id, provider, session topic, browser URL and the
 * add-network flag are read lazily from the arguments, and missing strings become empty. The view
 * shows the domain from the URL and shows the WalletConnect icon only when a session topic exists.
 * It observes the current and new wallet. Cancel, from the toolbar's right text or the cancel
 * button, sets a false result. Change sets a true one carrying the new wallet. Both use the key
 * WALLET_SWITCH_RESULT and then go back through the view model. setupData must run before
 * viewModel is first read.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import fenbenia.digital.R

class SwitchNetworkFragment : BaseViewModelFragment<SwitchNetworkViewModel>(R.layout.fragment_switch_network), Resettable2 {
    companion object {
        private val UNSET_FLAG = 0
    }

    /**
     * lateinit: reading viewModel before setupData assigns this throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: SwitchNetworkViewModel by viewModels(factoryProducer = { viewModelFactory })
    override fun getStateViewModel() = viewModel
    /**
     * requireArguments throws IllegalStateException if the fragment has no arguments bundle.
     */
    private val requestId by lazy { requireArguments().getString("REQUEST_ID") ?: "" }
    private val provider by lazy { requireArguments().getString("PROVIDER") ?: "" }
    private val sessionTopic by lazy { requireArguments().getString("SESSION_TOPIC") ?: "" }
    private val browserUrl by lazy { requireArguments().getString("BROWSER_URL") ?: "" }
    /**
     * getBoolean returns false when the key is absent.
     */
    private val isFromAddNetworkRequest by lazy { requireArguments().getBoolean("IS_FROM_ADD_NETWORK_REQUEST") }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val switchNetworkBinding = SwitchNetworkBinding.bind(view)
        switchNetworkBinding.domainTV.text = this.browserUrl.extractFirstMatch()
        switchNetworkBinding.domainTV.setSchemeIcon(this.browserUrl)
        switchNetworkBinding.walletConnectIV.visibility =
            if (this.sessionTopic.length > 0) 0 else 8
        switchNetworkBinding.toolbar.setOnRightTextClickListener { this.reset() }
        switchNetworkBinding.cancelBtn.setOnClickListener { this.reset() }
        switchNetworkBinding.changeBtn.setOnClickListener { this.switch() }
        this.viewModel.selectedWalletLiveData.observe(
            viewLifecycleOwner,
            Observer(SwitchNetworkBinder(switchNetworkBinding))
        )
        this.viewModel.newWalletLiveData.observe(
            viewLifecycleOwner,
            Observer(WalletViewBinder(switchNetworkBinding)::invoke)
        )
    }

    override fun setupData(context: AppComponent) {
        this.tracker = context.trackerProvider.get()
        this.viewModelFactory = context.dAppViewModelFactory()
    }

    /**
     * The result is set before navigating back. No wallet is passed here, unlike switch().
     */
    override fun reset() {
        this.setResult(
            SwitchNetworkResult(
                this.requestId,
                this.provider,
                this.sessionTopic,
                false,
                isFromAddNetworkRequest = this.isFromAddNetworkRequest
            ), "WALLET_SWITCH_RESULT"
        )
        this.viewModel.onBackPressed()
    }

    /** Change: the same result, flagged true, with the wallet on the new network for the page to use. */
    private fun switch() {
        // newWalletLiveData.value is null if no value has been posted yet, and that null goes into
        // the result.
        this.setResult(
            SwitchNetworkResult(this.requestId, this.provider, this.sessionTopic, true, this.viewModel.newWalletLiveData.value,
                isFromAddNetworkRequest = this.isFromAddNetworkRequest), "WALLET_SWITCH_RESULT"
        )
        this.viewModel.onBackPressed()
    }
}
