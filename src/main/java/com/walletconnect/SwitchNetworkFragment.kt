package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import fenbenia.digital.R

class SwitchNetworkFragment : BaseFragment(R.layout.fragment_switch_network), RetryListener {
    companion object {
        private val UNSET_FLAG = 0
    }

    lateinit var viewModelFactory: AppViewModelFactory
    override val viewModel: SwitchNetworkViewModel by viewModels(factoryProducer = { viewModelFactory })
    /**
     * Missing string arguments become empty strings instead of throwing.
     */
    private val requestId by lazy { requireArguments().getString("REQUEST_ID") ?: "" }
    private val provider by lazy { requireArguments().getString("PROVIDER") ?: "" }
    private val sessionTopic by lazy { requireArguments().getString("SESSION_TOPIC") ?: "" }
    private val browserUrl by lazy { requireArguments().getString("BROWSER_URL") ?: "" }
    /**
     * Defaults to false when the argument is absent.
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
        switchNetworkBinding.cancelBtn.setOnClickListener(ContinueClickListener(5, this))
        switchNetworkBinding.changeBtn.setOnClickListener(ClickHandler(6, this))
        this.viewModel.selectedWalletLiveData.observe(
            viewLifecycleOwner,
            SwitchNetworkBinder(switchNetworkBinding)
        )
        this.viewModel.newWalletLiveData.observe(
            viewLifecycleOwner,
            WalletViewBinder(switchNetworkBinding)
        )
    }

    /**
     * Must run before viewModel is first read, because viewModelFactory is lateinit.
     */
    override fun inject(component: ComponentProvider) {
        val appComponent = (component as AppComponent).fragmentComponent()
        this.tracker = appComponent.dependencies.trackerProvider.get()
        this.viewModelFactory = appComponent.createRoot()
    }

    /**
     * Posts a SwitchNetworkResult with the flag false under WALLET_SWITCH_RESULT, then goes back.
     * The result is set before leaving so the caller receives it.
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
}
