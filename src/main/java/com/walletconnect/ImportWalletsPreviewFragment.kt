/*
 * Shows a preview of importable wallets grouped by network, with the view model's items LiveData
 * feeding a RecyclerView adapter. The adapter's three callbacks either open a per-network wallet
 * screen, empty or with that network's wallets preselected, or flip a network's expanded state and
 * rebuild the list. Wallets chosen on that screen come back under a result key and are applied to
 * the view model, and the submit button applies all changes.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentImportWalletsPreviewBinding
import fenbenia.digital.domain.NetworkTypeEnum

class ImportWalletsPreviewFragment: BaseFragment(R.layout.fragment_import_wallets_preview) {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access, so viewModelFactory must already be assigned in setupData;
     * otherwise the lateinit read throws.
     */
    private val viewModel: ImportWalletsPreviewViewModel by viewModels {
        viewModelFactory
    }

    private var binding: FragmentImportWalletsPreviewBinding? = null

    private val walletsAdapter = ImportPreviewAdapter(
        // load
        {
            // Opens the network wallet screen with no wallets, for the network passed in as it.
            val mnemonic = viewModel.getMnemonic()
            val screen = viewModel.authScreens.createNetworkWallet(
                mnemonic = mnemonic,
                wallets = listOf<ListItem.WalletItem>(),
                network = it
            )
            viewModel.router.navigateTo(screen)
        },
        // toggle
        {
            if (viewModel.expandedNetworks.contains(it)) {
                viewModel.expandedNetworks.remove(it)
            } else {
                viewModel.expandedNetworks.add(it)
            }
            // Rebuilding re-emits items, so the adapter shows or hides that network's wallets.
            viewModel.buildItems()
        },
        // select
        {
            val mnemonic = viewModel.getMnemonic()
            // The map returns the view model's own item objects, so marking them selected also
            // changes viewModel.wallets.
            val screen = viewModel.authScreens.createNetworkWallet(
                mnemonic = mnemonic,
                wallets = viewModel.wallets
                .filter { item -> item.network == it }
                .map { item ->
                    item.isSelected = true
                    item
                }
                .apply {
                    // last() throws on an empty list, so this guard is needed. With three wallets
                    // on the network, only the third gets isLastInList.
                    if (isNotEmpty()) {
                        last().isLastInList = true
                    }
                },
                network = it
            )

            viewModel.router.navigateTo(screen)
        }
    )

    override fun onDestroyView() {
        // Clearing the binding lets the view be freed; showProgress and dismissProgress then do
        // nothing through their safe calls.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // makes sure the view model is created before the view is bound
        viewModel

        val binding = FragmentImportWalletsPreviewBinding.bind(view)
        this.binding = binding

        binding.walletsRV.adapter = walletsAdapter
        binding.walletsRV.itemAnimator = WalletItemAnimator()
        binding.submitBtn.setOnClickListener { viewModel.applyChanges() }

        viewModel.items.observe(viewLifecycleOwner, Observer { (walletItems, _) ->
            binding.walletsRV.post {
                walletsAdapter.submitList(walletItems)
            }
        })

        // Each result is a network with its chosen wallets, which replace that network's entries
        // through applyCustomised.
        observeResult<Pair<NetworkTypeEnum, List<ListItem.WalletItem>>>("RESULT_WALLETS_SAVED") { (network, chosen) ->
            viewModel.applyCustomised(network, chosen)
        }
    }
    override fun setupData(applicationContext: AppComponent) {
        (applicationContext as AppComponent).stateFactory().also {
            tracker = it.component.trackerProvider.get()
            // The factory builds the state from createState(), with this fragment and its
            // arguments.
            viewModelFactory = AssistedViewModelFactory({ it.createState() }, this@ImportWalletsPreviewFragment, this@ImportWalletsPreviewFragment.arguments)
        }
    }

    override fun getStateViewModel(): ImportWalletsPreviewViewModel {
        return viewModel
    }

    override fun showProgress(message: Int) {
        binding?.apply {
            submitBtn.hide()
            loadingVG.apply {
                messageTV.text = getString(message)
                root.visibility = View.VISIBLE
            }
        }
    }

    override fun dismissProgress() {
        binding?.apply {
            submitBtn.show()
            loadingVG.root.hide()
        }
    }
}
