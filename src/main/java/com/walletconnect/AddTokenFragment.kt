package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import fenbenia.digital.R

internal class AddTokenFragment : BaseFragment(R.layout.fragment_in_page_add_token),
    RetryListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var viewModelFactory: AppViewModelFactory

    private val viewModel: AddTokenViewModel by viewModels2 { viewModelFactory }

    /**
     * Each argument must be present: `!!` throws on first access if a key is missing, and `lazy`
     * delays the read until arguments are attached.
     */
    private val requestId by lazy { requireArguments().getString("REQUEST_ID")!! }
    private val provider by lazy { requireArguments().getString("PROVIDER")!! }
    private val sessionTopic by lazy { requireArguments().getString("SESSION_TOPIC")!! }
    private val browserUrl by lazy { requireArguments().getString("BROWSER_URL")!! }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = AddTokenBinding.bind(view)

        binding.domainTV.text = browserUrl.extractFirstMatch()
        binding.domainTV.setSchemeIcon(browserUrl)

        binding.toolbar.setOnRightTextClickListener { reset() }
        binding.cancelBtn.setOnClickListener { reset() }
        binding.closeBtn.setOnClickListener { reset() }
        binding.addTokenBtn.setOnClickListener { stateViewModel.onAddTokenClick() }

        // An empty session topic hides the WalletConnect icon.
        binding.walletConnectIV.visibility =
            if (sessionTopic.isNotEmpty()) View.VISIBLE else View.GONE

        stateViewModel.selectedWalletLiveData.observe(viewLifecycleOwner,
            Observer(TokenStateBinder(binding)))

        stateViewModel.tokenLiveData.observe(viewLifecycleOwner,
            Observer(TokenInfoBinder(binding, this)))

        stateViewModel.doneLiveData.observe(viewLifecycleOwner,
            Observer(TokenAddViewBinder(binding)))

        stateViewModel.dismiss.observe(viewLifecycleOwner,
            Observer(TokenDismissHandler(this)))
    }

    /**
     * The context must implement ComponentHolder or the cast throws. This must run before
     * `viewModel` is first read, since the lateinit factory would otherwise throw.
     */
    override fun setupData(context: AppComponent) {
        val appComponent = (context as ComponentHolder).addTokenComponent()

        tracker = appComponent.dependencies.trackerProvider.get()
        viewModelFactory = appComponent.createRoot()
    }

    override fun reset() {
        // The cancel result is posted before going back, so the caller learns of the cancel. All
        // three close controls use this path.
        setResult(CancelResult(requestId, provider, sessionTopic), "CANCEL_RESULT")
        stateViewModel.onBackPressed()
    }

    override val stateViewModel: AddTokenViewModel
        get() = viewModel
}
