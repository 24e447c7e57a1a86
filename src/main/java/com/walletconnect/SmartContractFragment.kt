/*
 * Confirmation screen for a smart-contract request from a connected site. It reads the request
 * from fragment arguments, shows it in views gathered into a SmartContractViewHolder, and hands
 * the view model's LiveData streams to handler objects that get the holder or the fragment. The
 * gas fee choice and PIN confirmation come back as fragment results under GAS_RESULT and
 * PIN_RESULT_SUCCESS. Leaving through cancel or the toolbar goes through reset, which posts
 * CANCEL_RESULT before calling onBackPressed. setupData must run before the view model is first
 * touched, because the factory it uses is lateinit.
 */
package com.walletconnect

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import fenbenia.digital.R
import fenbenia.digital.data.dto.browser.params.venom.VenomExternalMessageParams
import fenbenia.digital.resources.FenbeNiaWalletView
import fenbenia.digital.resources.FenbeniaToolbar

class SmartContractFragment : BaseViewModelFragment<SmartContractViewModel>(R.layout.fragment_smart_contract), Resettable2 {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: SmartContractViewModel by viewModels { viewModelFactory }

    override fun getStateViewModel() = viewModel

    /**
     * These lazy values read arguments on first access. The !! throws NullPointerException when a
     * key is absent, so every caller must put REQUEST_ID, PROVIDER, DATA_FORMATTED, SITE_URL and
     * SESSION_TOPIC in the bundle.
     */
    val requestId: String by lazy { requireArguments().getString("REQUEST_ID")!! }
    val provider: String by lazy { requireArguments().getString("PROVIDER")!! }
    private val dataFormatted: String by lazy { requireArguments().getString("DATA_FORMATTED")!! }
    private val siteUrl: String by lazy { requireArguments().getString("SITE_URL")!! }
    val sessionTopic: String by lazy { requireArguments().getString("SESSION_TOPIC")!! }
    /**
     * On API 33 and above the typed getParcelable is used. Below it, the untyped get with a safe
     * cast turns a missing or differently typed value into null, which later counts as not local.
     */
    private val executorParams: VenomExternalMessageParams? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requireArguments().getParcelable(
            "EXECUTOR_PARAMS", VenomExternalMessageParams::class.java
        )
        else requireArguments().get("EXECUTOR_PARAMS") as? VenomExternalMessageParams
    }
    /**
     * Unlike executorParams, this value is required. A missing value throws Exception on API 33
     * and above, and the non-safe cast throws on older versions.
     */
    private val requestModel: TransactionData by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requireArguments().getParcelable(
            "REQUEST_MODEL", TransactionData::class.java
        )
            ?: throw Exception()
        else requireArguments().get("REQUEST_MODEL") as TransactionData
    }

    /**
     * Sets the lateinit factory that the viewModels delegate reads, so this must run before
     * viewModel is first accessed.
     */
    override fun setupData(component: AppComponent) {
        tracker = component.trackerProvider.get()

        viewModelFactory = component.dAppViewModelFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val addTokenTV = view.findViewById<TextView>(R.id.addTokenTV) ?: missingView(view, R.id.addTokenTV)
        val amountIconIV = view.findViewById<ImageView>(R.id.amountIconIV) ?: missingView(view, R.id.amountIconIV)
        val amountTV = view.findViewById<TextView>(R.id.amountTV) ?: missingView(view, R.id.amountTV)
        val amountUsdValueTV = view.findViewById<TextView>(R.id.amountUsdValueTV) ?: missingView(view, R.id.amountUsdValueTV)
        val amountValueTV = view.findViewById<TextView>(R.id.amountValueTV) ?: missingView(view, R.id.amountValueTV)
        val blockchainFeeTV = view.findViewById<TextView>(R.id.blockchainFeeTV) ?: missingView(view, R.id.blockchainFeeTV)
        val cancelBtn = view.findViewById<Button>(R.id.cancelBtn) ?: missingView(view, R.id.cancelBtn)
        val confirmBtn = view.findViewById<Button>(R.id.confirmBtn) ?: missingView(view, R.id.confirmBtn)
        val dataField = view.findViewById<TextView>(R.id.dataField) ?: missingView(view, R.id.dataField)
        val dataTV = view.findViewById<TextView>(R.id.dataTV) ?: missingView(view, R.id.dataTV)
        val dataTrimmedTV = view.findViewById<TextView>(R.id.dataTrimmedTV) ?: missingView(view, R.id.dataTrimmedTV)
        val dividerView = view.findViewById<View>(R.id.dividerView) ?: missingView(view, R.id.dividerView)
        val domainTV = view.findViewById<TextView>(R.id.domainTV) ?: missingView(view, R.id.domainTV)
        val gasValueTV = view.findViewById<TextView>(R.id.gasValueTV) ?: missingView(view, R.id.gasValueTV)
        val gasValueUsdTV = view.findViewById<TextView>(R.id.gasValueUsdTV) ?: missingView(view, R.id.gasValueUsdTV)
        val insufficientFundsBtn = view.findViewById<Button>(R.id.insufficientFundsBtn) ?: missingView(view, R.id.insufficientFundsBtn)
        val networkIV = view.findViewById<ImageView>(R.id.networkIV) ?: missingView(view, R.id.networkIV)
        val toolbar = view.findViewById<FenbeniaToolbar>(R.id.toolbar) ?: missingView(view, R.id.toolbar)
        val txSpeedTV = view.findViewById<TextView>(R.id.txSpeedTV) ?: missingView(view, R.id.txSpeedTV)
        val walletConnectIV = view.findViewById<ImageView>(R.id.walletConnectIV) ?: missingView(view, R.id.walletConnectIV)
        val walletView = view.findViewById<FenbeNiaWalletView>(R.id.walletView) ?: missingView(view, R.id.walletView)
        view as LinearLayoutCompat

        // Bundles the views that the observer handlers update, so each handler gets one object
        // rather than many separate view references.
        val holder = SmartContractViewHolder(
            amountIconIV,
            amountTV,
            amountUsdValueTV,
            amountValueTV,
            blockchainFeeTV,
            cancelBtn,
            confirmBtn,
            dataField,
            dataTV,
            dataTrimmedTV,
            domainTV,
            gasValueTV,
            gasValueUsdTV,
            insufficientFundsBtn,
            networkIV,
            toolbar,
            txSpeedTV,
            walletConnectIV,
            walletView
        )

        domainTV.text = siteUrl.extractFirstMatch()
        domainTV.setSchemeIcon(siteUrl)
        // The WalletConnect icon shows only when a session topic was passed; an empty topic hides
        // it.
        walletConnectIV.isVisible = sessionTopic.isNotEmpty()

        // The toolbar right text and the cancel button both end in reset, so both report a cancel
        // to the caller.
        toolbar.setOnRightTextClickListener { reset() }

        cancelBtn.setOnClickListener { reset() }

        txSpeedTV.setOnClickListener {
            // The fee screen's choice comes back under GAS_RESULT, observed at the end of this method.
            viewModel.updateGasFee()
        }

        // Flips the full data view, then sets the trimmed one to the opposite, so exactly one is
        // visible. If dataTV was hidden, the tap shows it and hides dataTrimmedTV.
        dataField.setOnClickListener {
            holder.dataTV.isVisible = !holder.dataTV.isVisible
            holder.dataTrimmedTV.isVisible = !holder.dataTV.isVisible
        }

        // The fee rows are hidden only when executor params exist and are marked local; null
        // params keep them shown.
        if (executorParams?.isLocal == true) {
            blockchainFeeTV.hide()
            gasValueTV.hide()
            gasValueUsdTV.hide()
        }

        // Copies the full, untrimmed data text. If no clipboard service is returned, the copy is
        // skipped.
        dataTV.setOnClickListener {
            val clipboard =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = ClipData.newPlainText("label", holder.dataTV.text)
            clipboard?.setPrimaryClip(clip)
            Toast.makeText(requireContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show()
        }

        confirmBtn.setOnClickListener {
            // A successful PIN entry comes back under PIN_RESULT_SUCCESS.
            viewModel.onSendClick(false)
        }

        // All observers are tied to the view lifecycle, so they detach when the view is destroyed
        // and are added again when it is recreated.
        viewModel.exception.observe(viewLifecycleOwner, ExceptionHandler(this))
        viewModel.transaction.observe(viewLifecycleOwner, TransactionHandler(this))
        viewModel.sendResult.observe(viewLifecycleOwner, SendResultHandler(this))
        viewModel.errorMessage.observe(viewLifecycleOwner, ErrorHandler(this))
        viewModel.sendEvent.observe(viewLifecycleOwner, SendEventHandler(this))
        viewModel.isDelayed.observe(viewLifecycleOwner, IsDelayedHandler(holder))
        viewModel.gasEstimate.observe(viewLifecycleOwner, GasEstimateHandler(holder, this))
        viewModel.delayedResult.observe(viewLifecycleOwner, DelayedResultHandler(this))
        viewModel.selectedWallet.observe(viewLifecycleOwner, SelectedWalletHandler(holder, this))

        observeResult("GAS_RESULT", GasResultHandler(this))
        observeResult("PIN_RESULT_SUCCESS", PinResultSuccessHandler(this))
    }

    /**
     * The cancel result carrying requestId, provider and sessionTopic is set before onBackPressed
     * is called.
     */
    override fun reset() {
        setResult(CancelResult(requestId, provider, sessionTopic), "CANCEL_RESULT")

        viewModel.onBackPressed()
    }

    // Fails the same way a generated view binding does when a required view is absent
    private fun missingView(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    companion object {
        const val REVISION = 0
    }
}
