/*
 * Shows a dApp's request to add a token, reading the request id, provider, session topic and
 * browser URL from the fragment arguments. The toolbar right text, cancel button and close button
 * all go through reset, while the add button calls onAddTokenClick on the view model. The selected
 * wallet, the token info, the done state and dismiss events come from four LiveData streams, and
 * each is handled by its own observer for as long as the view exists.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import fenbenia.digital.R

internal class AddTokenFragment : BaseViewModelFragment<AddTokenViewModel>(R.layout.fragment_in_page_add_token),
    Resettable2 {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: AddTokenViewModel by viewModels { viewModelFactory }

    /**
     * Each argument is read on first use; requireArguments throws if the fragment has no
     * arguments, and !! throws if the key is missing.
     */
    val requestId by lazy { requireArguments().getString("REQUEST_ID")!! }
    val provider by lazy { requireArguments().getString("PROVIDER")!! }
    val sessionTopic by lazy { requireArguments().getString("SESSION_TOPIC")!! }
    private val browserUrl by lazy { requireArguments().getString("BROWSER_URL")!! }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = AddTokenBinding.bind(view)

        binding.domainTV.text = browserUrl.extractFirstMatch()
        binding.domainTV.setSchemeIcon(browserUrl)

        binding.toolbar.setOnRightTextClickListener { reset() }
        binding.cancelBtn.setOnClickListener { reset() }
        binding.closeBtn.setOnClickListener { reset() }
        binding.addTokenBtn.setOnClickListener { getStateViewModel().onAddTokenClick() }

        // The WalletConnect icon is shown only when the session topic is non-empty; an empty topic
        // hides it and frees its layout space.
        binding.walletConnectIV.visibility =
            if (sessionTopic.isNotEmpty()) View.VISIBLE else View.GONE

        getStateViewModel().selectedWalletLiveData.observe(viewLifecycleOwner,
            Observer(TokenStateBinder(binding)))

        getStateViewModel().tokenLiveData.observe(viewLifecycleOwner,
            Observer(TokenInfoBinder(binding, this)))

        getStateViewModel().doneLiveData.observe(viewLifecycleOwner,
            Observer(TokenAddViewBinder(binding)))

        getStateViewModel().dismiss.observe(viewLifecycleOwner,
            Observer(TokenDismissHandler(this)))
    }

    /**
     * This must run before
     * `viewModel` is first read, since the lateinit factory would otherwise throw.
     */
    override fun setupData(context: AppComponent) {
        tracker = context.trackerProvider.get()
        viewModelFactory = context.dAppViewModelFactory()
    }

    /**
     * Posts a CancelResult under "CANCEL_RESULT" before the view model handles back navigation, so
     * every cancel path reports the same result.
     */
    override fun reset() {
        setResult(CancelResult(requestId, provider, sessionTopic), "CANCEL_RESULT")
        getStateViewModel().onBackPressed()
    }

    override fun getStateViewModel() = viewModel
}
