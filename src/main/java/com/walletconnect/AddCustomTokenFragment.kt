/*
 * Screen where the user types a token address and asks to add it as a custom token. setupData
 * takes the tracker and view-model factory from AppComponent and must run before viewModel is
 * first read, since the lazy delegate reads the factory. Continue trims the address and starts a
 * tracked verification coroutine, close hands back navigation to the view model, and failures on
 * mutableUiState become short toasts.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import fenbenia.digital.R

class AddCustomTokenFragment : BaseViewModelFragment<AddCustomTokenViewModel>(R.layout.fragment_add_custom_token) {

    /**
     * Left unset until setupData; reading viewModel earlier throws because this lateinit field is
     * still empty.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: AddCustomTokenViewModel
            by viewModels { viewModelFactory }

    override fun getStateViewModel() = viewModel

    override fun setupData(context: AppComponent) {
        tracker = context.trackerProvider.get()
        viewModelFactory = context.customTokenViewModelFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = AddCustomTokenBinding.bind(view)

        binding.buttonClose.setOnClickListener {
            handleCloseClick()
        }

        binding.buttonContinue.setOnClickListener {
            handleImportClick(binding)
        }

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // requireContext is only called while attached.
        viewModel.mutableUiState
            .observe(viewLifecycleOwner, ErrorToastHandler(this))
    }

    private fun handleImportClick(binding: AddCustomTokenBinding) {
        // Trimming drops leading and trailing spaces before the address is verified.
        val tokenAddress = binding.tokenAddressET.text.toString().trim()

        // The coroutine object is built with the current view model and address, then invoked
        // inside the tracked launch.
        viewModel.launchTracked("addingCustomToken") { VerifyTokenAddressCoroutine(viewModel, tokenAddress)() }
    }

    private fun handleCloseClick() {
        viewModel.onBackPressed()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    // Shows a toast describing why the token could not be added.
    private class ErrorToastHandler
        (private val addCustomTokenFragment: AddCustomTokenFragment)
        : Observer<AddTokenResult> {

        override fun onChanged(addTokenResult: AddTokenResult) {
            // The when must be exhaustive, and each case maps to an error message, so every value
            // this observer receives ends in an error toast.
            val errorStringRef = when (addTokenResult) {
                is AddTokenResult.AddressVerificationError -> R.string.AddTokenView_AddressVerificationError
                is AddTokenResult.TokenDuplicationError -> R.string.AddTokenView_TokenDuplicationError
            }

            Toast.makeText(
                addCustomTokenFragment.requireContext(),
                errorStringRef,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
