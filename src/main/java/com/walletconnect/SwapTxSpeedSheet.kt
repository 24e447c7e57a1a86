package com.walletconnect

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import javax.inject.Inject
import fenbenia.digital.R
import fenbenia.digital.databinding.SheetSwapTxSpeedBinding

class SwapTxSpeedSheet: BaseBottomSheet(R.layout.sheet_swap_tx_speed) {

    @Inject
    lateinit var viewModelFactory: SwapViewModel.ViewModelFactory

    /**
     * activityViewModels shares the SwapViewModel with the hosting activity, so a priority picked
     * in this sheet stays visible to the swap screen after the sheet closes.
     */
    override val viewModel: SwapViewModel by activityViewModels { viewModelFactory }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = SheetSwapTxSpeedBinding.bind(view)

        with(binding) {
            // Priority codes are 0 low, 1 medium, 2 high and 3 custom. The label and its price
            // text both select the same code, and custom has no price text.
            lowTV.setOnClickListener { viewModel.changePriority(0) }
            lowPriceTV.setOnClickListener { viewModel.changePriority(0) }
            mediumTV.setOnClickListener { viewModel.changePriority(1) }
            mediumPriceTV.setOnClickListener { viewModel.changePriority(1) }
            highTV.setOnClickListener { viewModel.changePriority(2) }
            highPriceTV.setOnClickListener { viewModel.changePriority(2) }
            customTV.setOnClickListener { viewModel.changePriority(3) }
        }

        // Price texts follow feeInfo and are independent of which priority is selected.
        viewModel.feeInfo.observe(viewLifecycleOwner) { feeInfo ->
            binding.lowPriceTV.text = feeInfo.lowFee
            binding.mediumPriceTV.text = feeInfo.midFee
            binding.highPriceTV.text = feeInfo.highFee
        }

        viewModel.priorityAmount.observe(viewLifecycleOwner) {
            with(binding) {
                // All four indicators are hidden first, so only the one for the current priority
                // ends up visible.
                listOf(lowSelectedIndicator, mediumSelectedIndicator, highSelectedIndicator, customSelectedIndicator).forEach { v ->
                    v.visibility = View.GONE
                }

                val resId = when (it) {
                    0 -> R.id.lowSelectedIndicator
                    1 -> R.id.mediumSelectedIndicator
                    2 -> R.id.highSelectedIndicator
                    3 -> R.id.customSelectedIndicator
                    else -> 0
                }

                root.findViewById<ImageView>(resId).visibility = View.VISIBLE
            }
        }
    }

    override fun inject(component: AppComponent) {
        component.swapComponent().inject(this)
    }

}
