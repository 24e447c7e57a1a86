package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import javax.inject.Inject
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentImportWalletsPreviewBinding

class ImportWalletsPreviewFragment: BaseFragment<ImportWalletsPreviewEvent, ImportWalletsPreviewViewModel>(R.layout.fragment_import_wallets_preview) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created lazily on first access, so viewModelFactory must already be injected through
     * setupData; otherwise the lateinit read throws.
     */
    private val viewModel: ImportWalletsPreviewViewModel by viewModels {
        viewModelFactory
    }

    private var binding: FragmentImportWalletsPreviewBinding? = null

    private val walletsAdapter = ImportPreviewAdapter(
        toggle = {
            val viewModel = stateViewModel
            if (viewModel.expandedNetworks.contains(it)) {
                viewModel.expandedNetworks.remove(it)
            } else {
                viewModel.expandedNetworks.add(it)
            }
            viewModel.buildItems()
        },
        load = {
            val viewModel = stateViewModel

            val mnemonic = viewModel.getMnemonic()
            val screen = viewModel.authScreens.createNetworkWallet(
                mnemonic = mnemonic,
                wallets = listOf(),
                network = it
            )
            viewModel.router7.navigateTo(screen)
        },

        select = {
            val viewModel = stateViewModel

            val mnemonic = viewModel.getMnemonic()
            val screen = viewModel.authScreens.createNetworkWallet(
                mnemonic = mnemonic,
                wallets = viewModel.wallets
                .filter { item -> item.network == it }
                .map { item ->
                    item.isSelected = true
                    // The same wallet objects held by the view model are marked selected here, not
                    // copies.
                    item
                }
                .apply {
                    // last() throws on an empty list, so the flag is set only when this network
                    // has at least one wallet.
                    if (isNotEmpty()) {
                        last().isLastInList = true
                    }
                },
                network = it
            )

            viewModel.router7.navigateTo(screen)
        }
    )

    override fun onDestroyView() {
        // Cleared so that showProgress and dismissProgress do nothing once the view is gone.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // makes sure the view model is created before the view is bound
        stateViewModel

        val binding = FragmentImportWalletsPreviewBinding.bind(view)
        this.binding = binding

        binding.walletsRV.adapter = walletsAdapter
        binding.walletsRV.itemAnimator = WalletItemAnimator()
        binding.submitBtn.setOnClickListener { stateViewModel.applyChanges() }

        stateViewModel.items.observe(viewLifecycleOwner, Observer { walletItems: List<ListItem> ->
            binding.walletsRV.post {
                walletsAdapter.submitList(walletItems)
            }
        })

        observeResult(
            result = "RESULT_WALLETS_SAVED",
            action = { key, result ->
                if (key == "RESULT_WALLETS_SAVED") {
                    get {
                        openFragment(FenbeniaMain)
                    }
                }
            }
        )
    }
    override fun setupData(applicationContext: ApplicationContext) {
        (applicationContext as ImportWalletsComponentProvider).importWalletsComponent().inject(this)
    }

    override fun getStateViewModel(): ImportWalletsPreviewViewModel {
        return viewModel
    }

    /**
     * The submit button stays hidden until dismissProgress shows it again.
     */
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
