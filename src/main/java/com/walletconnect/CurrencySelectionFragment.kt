package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import fenbenia.digital.R

internal class CurrencySelectionFragment : BaseFragment(R.layout.fragment_currency_selection) {
    
    lateinit var viewModelFactory: CurrencySelectionViewModel.Factory
    
    /**
     * viewModelFactory is lateinit, so setupData must assign it before stateViewModel is first
     * read or the access throws.
     */
    override val stateViewModel: CurrencySelectionViewModel by viewModels { viewModelFactory }
    
    private val slippageAdapter = TokenSelectionAdapter { item ->
        val viewModel = stateViewModel
        // A token with no symbol still sends a request, using "n/a" on either side instead of
        // null.
        viewModel.handleRequest(SelectionRequest(viewModel.currentToken.symbol ?: "n/a", item.symbol ?: "n/a"))
        viewModel.selection.k(Pair0(item, viewModel.wallet.value))
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentCurrencySelectionBinding.bind(view)
        binding.tokensRV.adapter = slippageAdapter
        // These observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and never touch an old binding.
        stateViewModel.tokens.observe(viewLifecycleOwner, Observer(TokensObserver(binding, this)))
        stateViewModel.items.observe(viewLifecycleOwner, Observer(ItemsObserver(this)))
        stateViewModel.selectionResult.observe(viewLifecycleOwner, Observer(SelectionObserver(this)))
        setResultListener("SELECTED_WALLET_RESULT", SelectedWalletListener(this))
    }
    
    override fun setupData(requireApplicationComponents: Marker0) {
        val subcomponent = (requireApplicationComponents as AppComponent).currencySelectionComponent()
        tracker = subcomponent.component.trackerProvider.get()
        viewModelFactory = subcomponent.create()
    }
    
    companion object {
        private const val DEFAULT_POSITION = 0
    }
    
}
