/*
 * Shows the token about to be added (contract address, symbol and decimals) and lets the user add
 * it or leave. setupData must run before viewModel is first read, because the viewModels delegate
 * reads the lateinit viewModelFactory only on first access. onViewCreated binds the views and
 * sends both button taps to the WalletSession. It also observes two streams: token metadata fills
 * the three value fields, and each duplication event ends the progress display and shows a toast.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import fenbenia.digital.R

class AddCustomTokenConfirmationFragment : BaseViewModelFragment<WalletSession>(R.layout.fragment_add_custom_token_confirmation) {

    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: WalletSession by viewModels { viewModelFactory }

    override fun setupData(context: AppComponent) {
        tracker = context.trackerProvider.get()
        viewModelFactory = context.customTokenViewModelFactory()
    }

    override fun getStateViewModel(): WalletSession {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any id missing from the layout makes findRequiredView throw with that resource's name,
        // so a broken layout fails while the view is created rather than on some later access.
        val rc = TokenItemBinding(
            buttonAddToken = view.findRequiredView(R.id.buttonAddToken),
            buttonClose = view.findRequiredView(R.id.buttonClose),
            contractAddressHintTV = view.findRequiredView(R.id.contractAddressHintTV),
            contractAddressTV = view.findRequiredView(R.id.contractAddressTV),
            decimalsHintTV = view.findRequiredView(R.id.decimalsHintTV),
            decimalsTV = view.findRequiredView(R.id.decimalsTV),
            symbolHintTV = view.findRequiredView(R.id.symbolHintTV),
            symbolTV = view.findRequiredView(R.id.symbolTV),
            toolbar = view.findRequiredView(R.id.toolbar)
        )
        // the layout root must be a ConstraintLayout
        view as ConstraintLayout

        rc.buttonClose.setOnClickListener {
            viewModel.onBackPressed()
        }

        rc.buttonAddToken.setOnClickListener {
            viewModel.launchTracked { viewModel.addCustomToken() }
        }

        viewModel.tokenMetadataLiveData.observe(viewLifecycleOwner) { token ->
            rc.contractAddressTV.text = token.tokenAddress
            rc.symbolTV.text = token.symbol
            rc.decimalsTV.text = token.decimals
        }

        // After a duplicate the screen stays open; the progress indicator is dismissed first and
        // then a short toast reports the error.
        viewModel.duplicationErrorLiveData.observe(viewLifecycleOwner) {
            dismissProgress()
            Toast.makeText(requireContext(), R.string.AddTokenView_TokenDuplicationError, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        internal const val DEFAULT_STATE = 0
    }
}

// Looks up a bound view and fails the way generated view bindings do when it is missing.
private fun <T : View> View.findRequiredView(id: Int): T =
    findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
