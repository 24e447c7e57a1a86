/*
 * Shows a rename screen for the wallet passed in the arguments, with its balance, its network's
 * icon and its current name prefilled. A text watcher enables submit only while the name field has
 * text. Submit returns the selected wallet and the typed name as the "ENTERED_NAME" result, then
 * calls the view model. setupData must supply the factory before the view model is first used.
 */
package com.walletconnect

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentRenameWalletBinding
import fenbenia.digital.domain.NetworkTypeEnum

class RenameWalletFragment : BaseFragment(R.layout.fragment_rename_wallet) {
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: RenameWalletViewModel by viewModels { viewModelFactory }

    /**
     * Both arguments are read lazily on first use. requireArguments throws if the fragment has no
     * arguments, and a missing key gives null, which skips the matching setup block below.
     */
    private val selectedWallet: TotalWalletModel? by lazy { requireArguments().getParcelable<TotalWalletModel>("SELECTED_WALLET") }
    private val selectedNetworks: String? by lazy { requireArguments().getString("SELECTED_NETWORKS") }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentRenameWalletBinding.bind(view)

        // The watcher is added before setText below, so prefilling the name also runs it and sets
        // the button's initial enabled state.
        binding.walletNameET.addTextChangedListener(RenameWalletTextWatcher(binding))
        binding.submitBtn.setOnClickListener {
            // The wallet list renames the wallet from this result; then the screen goes back to it.
            setResult(Pair(selectedWallet, binding.walletNameET.text.toString()), "ENTERED_NAME")
            viewModel.submit()
        }

        selectedNetworks?.let { networks ->
            val network = NetworkTypeEnum.findByApiName(networks)

            binding.iconIV.setImageResource(network.walletIcon)
        }
        selectedWallet?.let { choice ->
            binding.valueTV.text = "${choice.valueCoin.toPlainString().formatDecimal(5)} ${choice.network.currency}"
            binding.walletNameET.setText(choice.name)
        }

        binding.walletNameET.focusAndShowKeyboard()
        // Puts the cursor after the prefilled text; a 7-character name gives selection 7.
        binding.walletNameET.setSelection(binding.walletNameET.text.length)
    }

    override fun getStateViewModel(): BaseViewModel = viewModel

    override fun setupData(component: AppComponent) {
        // viewModels reads viewModelFactory lazily, so it must be assigned here before the view
        // model is first accessed.
        val subcomponent = (component as AppComponent).renameWalletSubcomponent()
        tracker = subcomponent.appComponent.trackerProvider.get()
        viewModelFactory = subcomponent.viewModelFactory()
    }

    class RenameWalletTextWatcher(private val binding: FragmentRenameWalletBinding) : TextWatcher {

        override fun afterTextChanged(p0: Editable?) {
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // A null or empty text disables submit; one character or more enables it.
            binding.submitBtn.isEnabled = !p0.isNullOrEmpty()
        }
    }
}
