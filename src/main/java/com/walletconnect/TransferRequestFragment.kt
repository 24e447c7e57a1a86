/*
 * Shows a pending transaction request from a site and lets the user send it, change its speed or
 * cancel it. The request id, provider, site URL, session topic and transaction model come from the
 * fragment arguments and are read lazily on first use. View model LiveData streams drive the
 * screen through handler objects, and gas and PIN results from other screens arrive through
 * observeResult. setupData has to run before viewModel is first touched, because the lateinit
 * factory is read when the view model is created.
 */
package com.walletconnect

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import fenbenia.digital.R

class TransferRequestFragment : BaseViewModelFragment<TransferRequestViewModel>(R.layout.fragment_trasfer_request),
    Resettable2 {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<TransferRequestViewModel> { viewModelFactory }

    override fun getStateViewModel() = viewModel
    /**
     * Each argument is read once, on first access; a missing key fails at that point through the
     * !! rather than when the fragment is created.
     */
    val requestId by lazy { requireArguments().getString("REQUEST_ID")!! }
    val provider by lazy { requireArguments().getString("PROVIDER")!! }
    private val siteUrl by lazy { requireArguments().getString("SITE_URL")!! }
    val sessionTopic by lazy { requireArguments().getString("SESSION_TOPIC")!! }

    /**
     * Both branches read the same key, and a missing model throws in either one: explicitly on
     * newer SDKs, and through the non-null cast on older ones.
     */
    private val requestModel by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable("REQUEST_MODEL", TransactionData::class.java)
                ?: throw Exception()
        } else {
            requireArguments().get("REQUEST_MODEL") as TransactionData
        }
    }

    companion object {
        const val ZERO = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = TransferRequestBinding.bind(view)

        binding.apply {
            domainTV.text = siteUrl.extractFirstMatch()
            domainTV.setSchemeIcon(siteUrl)
            // The WalletConnect badge is only shown for requests that came through a session
            if (sessionTopic.isNotEmpty()) walletConnectIV.visibility = View.VISIBLE
               else walletConnectIV.visibility = View.GONE
            toolbar.setOnRightTextClickListener { reset() }
            cancelBtn.setOnClickListener { reset() }
            txSpeedTV.setOnClickListener(TxSpeedClickListener(4, this@TransferRequestFragment))
            sendBtn.setOnClickListener(SendClickListener(3, this@TransferRequestFragment))
        }

        // Observers are bound to viewLifecycleOwner so they stop when the view is destroyed and
        // never touch a stale binding.
        viewModel.error.observe(viewLifecycleOwner, TransferErrorHandler(this))
        viewModel.transactionHash.observe(viewLifecycleOwner, TransactionHashHandler(this))
        viewModel.transaction.observe(viewLifecycleOwner, TransactionHandler(this))
        viewModel.transferResult.observe(viewLifecycleOwner, TransferResultHandler(this))
        viewModel.sendEnabled.observe(viewLifecycleOwner, SendEnabledHandler(binding))
        viewModel.fees.observe(viewLifecycleOwner, FeeViewUpdateAction(binding, this))
        viewModel.tokenInfo.observe(viewLifecycleOwner, TokenInfoUpdateAction(binding, this))
        viewModel.selectedWallet.observe(viewLifecycleOwner, WalletUpdateAction(binding, this))

        observeResult("GAS_RESULT", GasResultHandler(this))
        observeResult("PIN_RESULT_SUCCESS", PinResultHandler(this))
    }

    /**
     * Supplies the factory that the viewModels delegate reads lazily, so this must run before
     * viewModel is first used.
     */
    override fun setupData(component: AppComponent) {
        tracker = component.trackerProvider.get()
        viewModelFactory = component.dAppViewModelFactory()
    }

    /**
     * The toolbar text and the cancel button both end here: the cancel result with the request's
     * identifiers is posted first, and then the view model handles leaving the screen.
     */
    override fun reset() {
        setResult(CancelResult(requestId, provider, sessionTopic),
            "CANCEL_RESULT")
        viewModel.onBackPressed()
    }

}
