/*
 * Screen for importing a wallet that feeds two text fields into WalletImportViewModel and mirrors
 * its LiveData into the layout through small binder objects. setupData must run before the view
 * model is first read, because the lazy viewModels delegate reads viewModelFactory. Label text
 * goes straight into walletName. The value field goes through AmountTextWatcher, which picks
 * either the typed text or the decoded resolved address.
 */
package com.walletconnect

import kotlin.Unit
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentWalletImportBinding

class WalletImportFragment : BaseViewModelFragment<WalletImportViewModel>(R.layout.fragment_wallet_import) {

    /**
     * Set only in setupData; reading viewModel before that throws, because this lateinit is still
     * unset.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: WalletImportViewModel by viewModels { viewModelFactory }

    override fun getStateViewModel() = viewModel

    override fun setupData(component: AppComponent) {
        with((component as AppComponent).walletImportComponent()) {
            tracker = tracker()
            viewModelFactory = importViewModelFactory()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentWalletImportBinding.bind(view)

        binding.valueET.addTextChangedListener(AmountTextWatcher(binding, this))

        binding.labelET.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Overwritten on every keystroke, so walletName holds the whole current label.
                viewModel.walletName = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no need
            }

            override fun afterTextChanged(s: Editable?) {
                // no need
            }
        })

        binding.labelET.setOnKeyListener(KeyEventListener(binding.labelET))
        // A new account's network row opens the network choice, whose answer (NETWORK_SELECTION_RESULT) derives the
        // account on that network (NetworksSelectedCoroutine, which needs the account's index).
        if (viewModel.walletIndex != null) binding.networkVG.setOnClickListener { viewModel.navigateToWalletScreen() }
        binding.valueET.setOnKeyListener(KeyEventListener(binding.valueET))

        // Each observer is tied to viewLifecycleOwner, so it detaches when the view is destroyed
        // and is not added twice when the view is recreated.
        viewModel.loading.observe(viewLifecycleOwner, Observer(ErrorVisibilityBinder(binding)))
        viewModel.network.observe(viewLifecycleOwner, Observer(NetworkBinder(binding)))
        viewModel.addressFound.observe(viewLifecycleOwner, Observer(AddressFoundBinder(binding)))
        viewModel.title.observe(viewLifecycleOwner, Observer(TitleBinder(binding)))
        viewModel.finish.observe(viewLifecycleOwner, Observer(FinishNavigator(this)))
        viewModel.importStateLive.observe(viewLifecycleOwner, Observer(ImportStateBinder(binding, this)))

        viewModel.validation.observe(viewLifecycleOwner, Observer(ImportWalletUiUpdater(binding, this)))

        // Results posted under this key are handled by NetworkSelectionResultHandler.
        observeResult("NETWORK_SELECTION_RESULT", NetworkSelectionResultHandler(this))
    }

    /**
     * Holds the fragment so it can reach the view model's fields; only onTextChanged does any
     * work.
     */
    class AmountTextWatcher(
        val binding: FragmentWalletImportBinding,
        val fragment: WalletImportFragment
    ) : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            with(fragment.viewModel) {
                val amount = s.toString().trim()
                // With a wallet index set, the derived key is used instead of the typed text
                val valueStr = when (walletIndex) {
                    null -> amount
                    else -> encryptor.decode(resolvedAddress?.first ?: "") ?: ""
                }
                addressInput = valueStr
                loadingState.setValue(true)
                // The button follows the raw field text, not valueStr. For example, typing "a"
                // with walletIndex set enables it even if decoding gives an empty string.
                binding.submitBtn.isEnabled = !s.isNullOrEmpty()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // no need
        }

        override fun afterTextChanged(s: Editable?) {
            // no need
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
