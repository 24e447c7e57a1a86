/*
 * A bottom sheet for choosing a swap transaction's priority. It shares the parent fragment's
 * SwapViewModel, built by a factory that injectDependencies must set before the view model is
 * first read. Taps on each row send a priority index. feeInfo fills the price labels, and
 * priorityAmount picks the single visible selection indicator.
 */
package com.walletconnect

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import fenbenia.digital.data.dto.wallet.PriorityEnum
import fenbenia.digital.R
import fenbenia.digital.databinding.SheetSwapTxSpeedBinding

class SwapTxSpeedSheet: BaseBottomSheet(R.layout.sheet_swap_tx_speed) {

    /**
     * Reading viewModel before injectDependencies has set this throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /** The swap screen's own SwapViewModel, so a priority picked here reaches the swap screen. */
    @get:JvmName("swapViewModel")
    private val viewModel: SwapViewModel by viewModels({ requireParentFragment() }) { viewModelFactory }

    override fun getViewModel() = viewModel

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = SheetSwapTxSpeedBinding.bind(view)

        with(binding) {
            // A row's name and price labels send the same index: 0 for low, 1 for medium, 2 for
            // high. Custom has only a name label and sends 3.
            lowTV.setOnClickListener { viewModel.changePriority(0) }
            lowPriceTV.setOnClickListener { viewModel.changePriority(0) }
            mediumTV.setOnClickListener { viewModel.changePriority(1) }
            mediumPriceTV.setOnClickListener { viewModel.changePriority(1) }
            highTV.setOnClickListener { viewModel.changePriority(2) }
            highPriceTV.setOnClickListener { viewModel.changePriority(2) }
            customTV.setOnClickListener { viewModel.changePriority(3) }
        }

        viewModel.feeInfo.observe(viewLifecycleOwner) { feeInfo ->
            binding.lowPriceTV.text = feeInfo.low?.getMaxFeeEth()?.toPlainString()
            binding.mediumPriceTV.text = feeInfo.mid?.getMaxFeeEth()?.toPlainString()
            binding.highPriceTV.text = feeInfo.high?.getMaxFeeEth()?.toPlainString()
        }

        viewModel.priorityAmount.observe(viewLifecycleOwner) {
            with(binding) {
                // Every indicator is hidden first so that exactly one is visible after each
                // update.
                listOf(lowSelectedIndicator, mediumSelectedIndicator, highSelectedIndicator, customSelectedIndicator).forEach { v ->
                    v.visibility = View.GONE
                }

                // A null pair, or any priority other than the three named ones, falls through to
                // the custom indicator.
                val resId = when (it?.first) {
                    PriorityEnum.LOW -> R.id.lowSelectedIndicator
                    PriorityEnum.MEDIUM -> R.id.mediumSelectedIndicator
                    PriorityEnum.HIGH -> R.id.highSelectedIndicator
                    else -> R.id.customSelectedIndicator
                }

                // The view is looked up by id under the root. The safe call skips it if the view
                // is not found.
                root.findViewById<ImageView>(resId)?.visibility = View.VISIBLE
            }
        }
    }

    override fun injectDependencies(component: AppComponent) {
        viewModelFactory = component.swapViewModelFactory()
    }

}
