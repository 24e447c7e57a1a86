package com.walletconnect

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import javax.inject.Inject

import fenbenia.digital.R

class AddCustomTokenFragment : BaseFragment(R.layout.fragment_add_custom_token) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory7

    /**
     * The factory is read lazily on first access to viewModel, so setupData must inject before
     * anything touches viewModel, or the lateinit read throws.
     */
    private val viewModel: AddCustomTokenViewModel
            by viewModels { viewModelFactory }

    override val getStateViewModel: BaseViewModel
        get() = viewModel

    override fun setupData(context: AppComponent) =
        (context as AppComponent).fragmentComponent().inject(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = AddCustomTokenBinding.bind(view)

        binding.buttonClose.setOnClickListener {
            handleCloseClick()
        }

        binding.buttonContinue.setOnClickListener {
            handleImportClick(binding)
        }

        // Bound to the view's lifecycle so the observer goes away with the view; every value
        // emitted is an error and shows a toast.
        viewModel.uiState
            .observe(viewLifecycleOwner, ErrorToastHandler(this))
    }

    private fun handleImportClick(binding: AddCustomTokenBinding) {
        val tokenAddress = binding.tokenAddressET.text.toString()

        // The view model gets a callback instead of the NavController, and navigation runs against
        // this fragment's controller.
        viewModel.verifyAddress(
            tokenAddress,
            navCommandExecutor = { navCommand -> navCommand.invoke(navController) }
        )
    }

    private fun handleCloseClick() {
        navController.popBackStack()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    // Shows a toast describing why the token could not be added.
    private class ErrorToastHandler
        (private val addCustomTokenFragment: AddCustomTokenFragment)
        : Observer<AddTokenResult> {

        override fun onChanged(addTokenResult: AddTokenResult) {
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
