/*
 * Bottom sheet that lets the user choose networks to add to the wallet passed in its arguments. It
 * shares WalletsViewModel with its parent fragment, so selections toggled in the list and the
 * final add call act on the parent's state. The list redraws each time networkList emits.
 * Confirming sends the wallet address to the view model and closes the sheet.
 */
package com.walletconnect

import kotlin.Unit
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.text.parseAsHtml
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import fenbenia.digital.R
import fenbenia.digital.databinding.SheetAddDifferentNetworksBinding

class AddDifferentNetworksSheet : BaseBottomSheet(R.layout.sheet_add_different_networks) {

    // region Dependencies

    lateinit var viewModelFactory: ViewModelProvider.Factory

    // endregion

    // region ViewModel & Args

    private val viewModel: WalletsViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    ) { viewModelFactory }

    // Wallet passed in the arguments
    private val walletModel: TotalWalletModel? by lazy {
        // From API 33 the typed getParcelable overload is used. Earlier versions use the untyped
        // get and a cast, which needs a TotalWalletModel stored under WALLET_KEY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(WALLET_KEY, TotalWalletModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().get(WALLET_KEY) as TotalWalletModel
        }
    }

    // endregion

    // region Adapters

    private val networkAdapter by lazy {
        // Row clicks only toggle selection in the view model. The adapter's rows change only
        // through lists passed to onNetworkListUpdated.
        NetworkAdapter(AddNetworkListener())
    }

    // endregion

    // region Lifecycle & Setup

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = SheetAddDifferentNetworksBinding.bind(view)

        // 1. Setup Recycler View
        binding.networkRV.adapter = networkAdapter

        // 2. Setup Persistent UI Click Listeners
        binding.cancelBtn.setOnClickListener { dismiss() }
        binding.addBtn.setOnClickListener { onSelectionComplete() }

        // 3. Construct and Bind Initial UI State
        val networkAddress = walletModel?.walletAddress?.abbreviateMiddle()
        // Only the abbreviated address sits inside the bold tag, so parsing as HTML bolds just
        // that part. With no wallet, the bold span is empty.
        binding.subtitleTV.text =
            "${getString(R.string.MenuScreen_ChooseNetworkToAdd_Text)} <b>${networkAddress ?: ""}</b>".parseAsHtml()
        binding.selectedAddressTV.text = walletModel?.name ?: ""
        // A resource id of 0 leaves the image empty when the wallet or its network is null.
        binding.networkIV.setImageResource(walletModel?.network?.walletIcon ?: 0)

        // 4. Hook ViewModel Reactivity
        viewModel.networkList.observe(
            viewLifecycleOwner,
            Observer(::onNetworkListUpdated)
        )
    }

    // endregion

    // region Interaction

    private fun onSelectionComplete() {
        // The address is null when no wallet was passed, and it is passed on unchanged. The sheet
        // closes right after this call returns.
        viewModel.addNetworksToAccount(walletModel?.walletAddress)
        dismiss()
    }

    // endregion

    // region Data Observers

    private fun onNetworkListUpdated(networks: List<NetworkItem>) {
        networkAdapter.submitList(networks)
    }

    // endregion

    // region Adapter Listeners

    private inner class AddNetworkListener : (NetworkItem, Int) -> Unit {
        /**
         * The position argument is ignored, and selection is toggled by item.
         */
        override fun invoke(network: NetworkItem, position: Int) {
            viewModel.toggleNetworkSelection(network)
        }
    }

    // endregion

    private companion object {
        const val WALLET_KEY = "WALLET"
    }

    /**
     * This sets the lateinit viewModelFactory that the viewModels delegate reads, so it must run
     * before viewModel is first read.
     */
    override fun injectDependencies(injector: AppComponent) {
        val component = injector.walletsComponent()
        dependencies = component.appComponent.dependenciesProvider.get()
        viewModelFactory = component.viewModelFactory()
    }

    override fun getViewModel(): BaseViewModel = viewModel
}
