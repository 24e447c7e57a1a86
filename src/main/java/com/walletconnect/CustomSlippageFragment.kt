/*
 * Lets the user choose a slippage value with preset tabs, plus and minus icons or typed text. The
 * working value lives in the view model's slippage LiveData. It is copied to confirmedSlippage
 * only when the toolbar's right text is tapped. The screen is then redrawn from displayedSlippage
 * and result.
 */
package com.walletconnect

import kotlin.Unit
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import fenbenia.digital.databinding.FragmentCustomSlippageBinding
import com.google.android.material.tabs.TabLayout
import java.math.BigDecimal
import fenbenia.digital.R

internal class CustomSlippageFragment : BaseFragment(R.layout.fragment_custom_slippage) {
    
    lateinit var viewModelFactory: ViewModelProvider.Factory
    
    @get:JvmName("slippageViewModel")
    private val stateViewModel: CustomSlippageViewModel by viewModels { viewModelFactory }

    override fun getStateViewModel() = stateViewModel
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentCustomSlippageBinding.bind(view)
        // The plus icon adds SLIPPAGE_STEP and does nothing while slippage is null. postValue
        // applies the new value later on the main thread, so slippage.value keeps the old number
        // until then.
        binding.customSlippageET.setRightDrawable(R.drawable.ic_circle_plus) with@{
            val slippage = stateViewModel.slippage
            val value = slippage.value ?: return@with
            slippage.postValue(value + CustomSlippageViewModel.SLIPPAGE_STEP)
        }
        // The minus icon mirrors the plus icon and subtracts the same step.
        binding.customSlippageET.setLeftDrawable(R.drawable.ic_circle_minus) with@{
            val slippage = stateViewModel.slippage
            val value = slippage.value ?: return@with
            slippage.postValue(value - CustomSlippageViewModel.SLIPPAGE_STEP)
        }
        binding.customSlippageET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                val viewModel = stateViewModel
                // The percent sign is dropped and the text is trimmed, so "0.5%" becomes "0.5 "
                // and then "0.5".
                val text = sequence.toString().replace('%', ' ').trim()
                // Only text that AddressValidator.isValid accepts reaches BigDecimal(text), whose
                // constructor throws on text that is not a number. The value is set synchronously
                // here, unlike the icon handlers.
                if (AddressValidator.isValid(text)) {
                    viewModel.slippage.value = BigDecimal(text)
                }
            }
            
            override fun afterTextChanged(editable: Editable?) = Unit
        })
        
        binding.toolbar.setOnRightTextClickListener {
            val viewModel = stateViewModel
            // Tapping confirm while slippage is null posts nothing.
            viewModel.slippage.value?.let { viewModel.confirmedSlippage.postValue(it) }
        }
        binding.customSlippageTV.setOnClickListener(IndexedClickListener(8, this))
        binding.slippageTL.addOnTabSelectedListener(SlippageTabListener(binding))
        stateViewModel.displayedSlippage.observe(viewLifecycleOwner, Observer(SlippageObserver(binding, this)))
        stateViewModel.result.observe(viewLifecycleOwner, Observer(ResultObserver(this)))
    }
    
    override fun setupData(requireApplicationComponents: AppComponent) {
        val subcomponent = (requireApplicationComponents as AppComponent).customSlippageComponent()
        tracker = subcomponent.component.trackerProvider.get()
        viewModelFactory = subcomponent.create()
    }
    
    /**
     * Maps tab positions to slippage: 0 gives 0.1, 1 gives 0.5, 2 gives 1, 3 gives 2 and 4 gives
     * zero. A tab at any other position matches no branch and changes nothing.
     */
    inner class SlippageTabListener(private val binding: FragmentCustomSlippageBinding) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            when (tab) {
                binding.slippageTL.getTabAt(0) -> stateViewModel.selectSlippage(BigDecimal("0.1"))
                binding.slippageTL.getTabAt(1) -> stateViewModel.selectSlippage(BigDecimal("0.5"))
                binding.slippageTL.getTabAt(2) -> stateViewModel.selectSlippage(BigDecimal("1"))
                binding.slippageTL.getTabAt(3) -> stateViewModel.selectSlippage(BigDecimal("2"))
                binding.slippageTL.getTabAt(4) -> stateViewModel.selectSlippage(BigDecimal.ZERO)
            }
        }
        
        override fun onTabUnselected(tab: TabLayout.Tab) = Unit
        /**
         * Tapping the tab that is already selected does not apply its value again.
         */
        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    }
    
    companion object {
        private const val DEFAULT_POSITION = 0
    }
    
}
