/*
 * Shows the wallets found for the selected network and lets the user pick which ones to keep.
 * setupData fills in the view-model factory, and that must happen before the lazy viewModel is
 * first read in onViewCreated. Taps in the adapter toggle entries in the view model's
 * selectedWallets list and redraw that network's wallets. The walletsState pair then drives the
 * list and the submit button text. A network picked on another screen comes back as a fragment
 * result.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import fenbenia.digital.R

class FoundWalletsFragment : BaseFragment(R.layout.fragment_found_wallets) {

    /**
     * Set only in setupData; reading viewModel before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory3

    override val viewModel: FoundWalletsViewModel by viewModels { viewModelFactory }

    private val foundWalletsAdapter = FoundWalletsAdapter(onLoadMore = {
        with(viewModel) { launch(null) { loadMoreUiWallets() } }
    }, onWalletSelected = { selectedWallet ->
        viewModel.run {
            // Nothing happens when the selected network has no loaded wallets.
            val networkWallets = walletsByNetwork[selectedNetwork]
            if (networkWallets != null) {
                // Wallets are matched by address and network together, not by object equality.
                val index = selectedWallets.indexOfFirst {
                    it.address == selectedWallet.address && it.network == selectedWallet.network
                }
                if (index >= 0) {
                    // locked wallets can't be deselected
                    if (!selectedWallets[index].isLocked) selectedWallets.removeAt(index)
                } else {
                    selectedWallets.add(selectedWallet)
                }
                // first throws if the tapped wallet is missing from the network list. Example:
                // tapping an unselected wallet adds it and marks it selected; tapping it again
                // removes it, unless it is locked.
                networkWallets.first {
                    it.address == selectedWallet.address && it.network == selectedWallet.network
                }.isSelected = selectedWallets.contains(selectedWallet)
                showWallets(networkWallets, false)
            }
        }
    })

    /**
     * The holder must be an AppComponent, or the cast throws.
     */
    override fun setupData(componentHolder: ComponentHolder) {
        val component = (componentHolder as AppComponent).foundWalletsComponent()
        tracker = component.appComponent.trackerProvider.get()
        viewModelFactory = component.viewModelFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // creates the view model before the views are bound
        viewModel
        FoundWalletsBinding.bind(view).run {
            with(walletsRV) {
                adapter = foundWalletsAdapter
                itemAnimator = FoundWalletsItemAnimator()
            }

            toolbar.setOnRightTextClickListener {
                with(viewModel) { launch("save wallets") { saveSelected() } }
            }
            submitBtn.setOnClickListener {
                viewModel.proceedToCurrencySelection()
            }
            networkVG.setOnClickListener {
                viewModel.proceedToNetworkSelection()
            }

            viewModel.network.observe(viewLifecycleOwner) {
                iconIV.setImageResource(if (it.isTestnet) R.drawable.ic_test_network else R.drawable.ic_world)
                networkTV.setText(it.labelResId())
            }
            viewModel.walletsState.observe(viewLifecycleOwner) {
                foundWalletsAdapter.submitUiWallets(it.first)

                // The second value is the selected count. With 3 it formats
                // common_selected_wallets with 3, and with 1 it formats choose_wallet_title; 0 is
                // replaced below by common_choose_wallet.
                val buttonRes = when {
                    it.second > 1 -> R.string.common_selected_wallets
                    else -> R.string.choose_wallet_title
                }
                val buttonText = getString(buttonRes, it.second)
                submitBtn.text = if (it.second == 0) {
                    getString(R.string.common_choose_wallet)
                } else buttonText
            }

            /**
             * Setup layout handlers
             */
            observeResult<Network>("NETWORK_SELECTION_RESULT") {
                // The receiver here is the Network that came back from the selection screen.
                viewModel.applyNetwork(this)
            }
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
