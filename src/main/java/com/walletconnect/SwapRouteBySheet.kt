/*
 * Bottom sheet for choosing the swap route that shares the parent swap fragment's view model.
 * Tapping the single route option sends a fragment result, sets the route on the shared view model
 * and then closes the sheet.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import fenbenia.digital.R
import fenbenia.digital.databinding.SheetSwapRouteByBinding

internal class SwapRouteBySheet : BaseBottomSheet(R.layout.sheet_swap_route_by) {

    /**
     * Set in injectDependencies, and the lazy viewModel reads it on first access, so that access
     * must come after injection.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Shares the view model of the parent swap screen
    @get:JvmName("swapViewModel")
    private val viewModel: SwapViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    ) { viewModelFactory }

    override fun getViewModel() = viewModel

    companion object {
        /**
         * The only route offered here; its index goes out as ARG_ROUTE_BY under the
         * REQUEST_ROUTE_BY_RESULT key.
         */
        const val DEFAULT_INDEX = 0
        const val REQUEST_ROUTE_BY_RESULT = "REQUEST_ROUTE_BY_RESULT"
        const val ARG_ROUTE_BY = "ARG_ROUTE_BY"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = SheetSwapRouteByBinding.bind(view)
        binding.oneInchTV.setOnClickListener {
            setFragmentResult(
                REQUEST_ROUTE_BY_RESULT,
                bundleOf(ARG_ROUTE_BY to DEFAULT_INDEX)
            )
            viewModel.setSelectedRoute(DEFAULT_INDEX)
            dismiss()
        }
    }

    override fun injectDependencies(dependenciesProvider: AppComponent) {
        viewModelFactory = dependenciesProvider.swapViewModelFactory()
    }
}
