/*
 * Shows the tokens of one wallet in a list and sends the tapped token to the view model, both as a
 * request and as the new selection. The screen redraws itself from the view model's tokens, items
 * and selectionResult LiveData. The view model comes from a lazy viewModels delegate that reads
 * the lateinit viewModelFactory on first access, so setupData must assign the factory before
 * stateViewModel is first read.
 */
package com.walletconnect

import kotlin.Unit
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentCurrencySelectionBinding

internal class CurrencySelectionFragment : BaseFragment(R.layout.fragment_currency_selection) {
    
    lateinit var viewModelFactory: CurrencySelectionViewModel.Factory
    
    @get:JvmName("currencyViewModel")
    private val stateViewModel: CurrencySelectionViewModel by viewModels { viewModelFactory }

    override fun getStateViewModel() = stateViewModel
    
    /**
     * The adapter is built when the fragment is constructed, but its click lambda only reads
     * stateViewModel on a tap, which happens after the view exists.
     */
    private val slippageAdapter = TokenSelectionAdapter { item ->
        val viewModel = stateViewModel
        // A null symbol on either side is sent as "n/a" rather than failing.
        viewModel.handleRequest(SelectionRequest(viewModel.currentToken.symbol ?: "n/a", item.symbol ?: "n/a"))
        // The selection pairs the tapped token with whatever wallet value is current, which may be
        // null.
        viewModel.selection.value = Pair(item, viewModel.wallet.value)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentCurrencySelectionBinding.bind(view)
        binding.tokensRV.adapter = slippageAdapter
        // All observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // attached again on the next onViewCreated.
        stateViewModel.tokens.observe(viewLifecycleOwner, Observer(TokensObserver(binding, this)))
        stateViewModel.items.observe(viewLifecycleOwner, Observer(ItemsObserver(this)))
        stateViewModel.selectionResult.observe(viewLifecycleOwner) { SessionHandler(this).invoke(it) }
        observeResult("SELECTED_WALLET_RESULT", SelectedWalletListener(this))
        binding.toolbar.setOnFirstIconClickListener { SelectedWalletSyncAction(this).invoke() }
    }
    
    override fun setupData(requireApplicationComponents: AppComponent) {
        val subcomponent = (requireApplicationComponents as AppComponent).currencySelectionComponent()
        tracker = subcomponent.component.trackerProvider.get()
        viewModelFactory = subcomponent.create()
    }
    
    /** The toolbar names the wallet whose tokens are listed. */
    private class ItemsObserver(private val fragment: CurrencySelectionFragment) : (TotalWalletModel?) -> Unit {
        override fun invoke(wallet: TotalWalletModel?) {
            // The binding is looked up again from the current view on every update, and a null
            // wallet gives an empty title.
            FragmentCurrencySelectionBinding.bind(fragment.requireView()).toolbar.setTitle(wallet?.name ?: "")
        }
    }

    companion object {
        private const val DEFAULT_POSITION = 0
        const val SCREEN_ID = 0
    }
    
}
