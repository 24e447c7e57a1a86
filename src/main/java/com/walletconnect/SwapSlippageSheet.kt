/*
 * Bottom sheet for picking a swap slippage. Four preset rows, each with a title and a details
 * view, send their index to the parent fragment's SwapViewModel. A custom row dismisses the sheet
 * and asks the view model to open custom entry. A renderer observes the view model's slippage and
 * marks exactly one of the five rows as checked. The factory must be injected before the view
 * model is first read.
 */
package com.walletconnect

import kotlin.Unit
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.core.view.isInvisible
import androidx.lifecycle.ViewModelProvider
import java.math.BigDecimal
import fenbenia.digital.databinding.SheetSwapSlippageBinding

import com.google.android.material.textview.MaterialTextView

import fenbenia.digital.R

class SwapSlippageSheet: BaseBottomSheet(R.layout.sheet_swap_slippage) {

    companion object{
        const val INITIAL_SLIPPAGE_INDEX = 0
    }

    /**
     * Set in injectDependencies. Reading viewModel before then throws, because the viewModels
     * delegate calls this factory lazily on first access.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /** The swap screen's own SwapViewModel, so the slippage picked here reaches the swap screen. */
    @get:JvmName("swapViewModel")
    private val viewModel: SwapViewModel by viewModels({ requireParentFragment() }) { viewModelFactory }

    override fun getViewModel() = viewModel

    override fun injectDependencies(component: AppComponent) {
        viewModelFactory = component.swapViewModelFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The click handlers and the renderer share this one binding of the inflated sheet view.
        val dataBinding = SheetSwapSlippageBinding.bind(view)
        with(dataBinding) {
        // Indices 0 to 3 are positions in SwapViewModel.SLIPPAGES, and the renderer checks rows in
        // the same order.
        oneTenthPercentTV.setOnClickListener { viewModel.chooseSlippageIndex(0) }
        oneTenthPercentDetailsTV.setOnClickListener { viewModel.chooseSlippageIndex(0) }

        halfPercentTV.setOnClickListener { viewModel.chooseSlippageIndex(1) }
        halfPercentDetailsTV.setOnClickListener { viewModel.chooseSlippageIndex(1) }

        onePercentTV.setOnClickListener { viewModel.chooseSlippageIndex(2) }
        onePercentDetailsTV.setOnClickListener { viewModel.chooseSlippageIndex(2) }

        twoPercentsTV.setOnClickListener { viewModel.chooseSlippageIndex(3) }
        twoPercentsDetailsTV.setOnClickListener { viewModel.chooseSlippageIndex(3) }

        // The custom row opens the custom slippage screen, whose value comes back as CUSTOM_SLIPPAGE_RESULT.
        customTV.setOnClickListener { dismiss(); viewModel.openCustomSlippage() }
        }

        // Re-renders the selection on every slippage change, and only while the sheet's view is alive.
        viewModel.slippageState.observe(viewLifecycleOwner, SlippageStateRenderer(dataBinding))
    }


    /**
     * Observer that maps the current slippage to one checked row out of the five built below.
     */
    private class SlippageStateRenderer(
        private val dataBinding: SheetSwapSlippageBinding
    ): androidx.lifecycle.Observer<BigDecimal> {

        override fun onChanged(value: BigDecimal) {
            // A row is checked when the slippage equals its preset; the custom row when no preset does.
            val slippageItems = listOf(
                Pair(dataBinding.oneTenthPercentSelectedIndicator, dataBinding.oneTenthPercentTV),
                Pair(dataBinding.halfPercentSelectedIndicator, dataBinding.halfPercentTV),
                Pair(dataBinding.onePercentSelectedIndicator, dataBinding.onePercentTV),
                Pair(dataBinding.twoPercentsSelectedIndicator, dataBinding.twoPercentsTV),
                Pair(dataBinding.customSelectedIndicator, dataBinding.customTV),
            )
            // compareTo ignores BigDecimal scale, so 0.50 matches a preset of 0.5 where equals
            // would not. No match gives -1, which becomes 4, the custom row.
            val checkedIndex = SwapViewModel.SLIPPAGES.indexOfFirst { it.compareTo(value) == 0 }.let { if (it < 0) 4 else it }
            slippageItems.forEachIndexed { index, pair ->
                pair.first.isInvisible = index != checkedIndex
                // The checked row shows its indicator and a selected title. Every other row hides
                // its indicator but keeps its space in the layout.
                pair.second.isSelected = index == checkedIndex
            }
        }
    }
}
