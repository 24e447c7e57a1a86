package com.walletconnect

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import fenbenia.digital.R
import fenbenia.digital.domain.NetworkTypeEnum

class RenameWalletFragment : BaseFragment(R.layout.fragment_rename_wallet) {
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: RenameWalletViewModel by viewModel { viewModelFactory }

    private val selectedWallet: Choice? by lazy { requireArguments().getParcelable<Choice>("SELECTED_WALLET") }
    private val selectedNetworks: String? by lazy { requireArguments().getString("SELECTED_NETWORKS") }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentRenameWalletBinding.bind(view)

        // Attached before setText below, so the prefilled wallet name already enables the submit
        // button.
        binding.walletNameET.addTextChangedListener(RenameWalletTextWatcher(binding))
        binding.submitBtn.setOnClickListener {
            // launchWhenStarted suspends this collection while the fragment is below STARTED.
            lifecycleScope.launchWhenStarted {
                // Every value the rename flow emits navigates back to the wallet list.
                viewModel.renameSelectedWallet(binding.walletNameET.text.toString()).collectLatest {
                    requireActivity().sendNavigationEvent(
                        schema = FragmentNavigationAction.WalletListNavigationAction,
                        action = R.id.action_renameWalletFragment_to_walletsListFragment
                    )
                }
            }
        }

        // Missing arguments leave the icon, value and name at their layout defaults.
        selectedNetworks?.let { networks ->
            val network = NetworkTypeEnum.findByApiName(networks)

            binding.iconIV.setImageResource(network.walletIcon)
        }
        selectedWallet?.let { choice ->
            binding.valueTV.text = "${choice.valueCoin.toPlainString().formatDecimal()} ${choice.network.currency}"
            binding.walletNameET.setText(choice.name)
        }

        binding.walletNameET.focusAndShowKeyboard()
        // Puts the cursor after the prefilled name; length is 0 when no wallet was passed.
        binding.walletNameET.setSelection(binding.walletNameET.text.length)
    }

    override fun baseViewModel(): BaseViewModel = viewModel

    override fun inject(component: AppComponent) {
        val subcomponent = (component as AppComponent).renameWalletSubcomponent()
        baseDependency = subcomponent.appComponent.baseDependencyProvider.get()
        viewModelFactory = subcomponent.viewModelFactory()
    }

    class RenameWalletTextWatcher(private val binding: FragmentRenameWalletBinding) : TextWatcher {

        override fun afterTextChanged(p0: Editable?) {
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // Submit is enabled only while the field holds at least one character, whitespace
            // included.
            binding.submitBtn.isEnabled = !p0.isNullOrEmpty()
        }
    }
}
