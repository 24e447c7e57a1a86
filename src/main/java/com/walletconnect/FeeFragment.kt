/*
 * Screen for editing a transaction fee, with gas limit, miner tip and max fee fields and a
 * LOW/MEDIUM/HIGH/CUSTOM speed tab bar. Input flows one way into FeeViewModel: raw text,
 * plus/minus steps, tab picks and the confirm click. The view model's LiveData streams flow back
 * and rewrite the fields, tab labels, error views and row visibility. The view model can only be
 * built after setupData has supplied its factory. An emission on the priority stream hands the
 * result back and ends the screen.
 */
package com.walletconnect

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentFeeBinding
import fenbenia.digital.data.dto.wallet.PriorityEnum

class FeeFragment : BaseFragment(R.layout.fragment_fee) {
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * viewModels resolves this lazily on first access and reads viewModelFactory then, so touching
     * it before setupData runs throws UninitializedPropertyAccessException.
     */
    private val feeViewModel: FeeViewModel by viewModels { viewModelFactory }

    override fun setupData(context: AppComponent) {
        context.viewModelProvider().apply {
            tracker = component.trackerProvider.get()
            viewModelFactory = create()
        }
    }

    override fun getStateViewModel(): FeeViewModel = feeViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentFeeBinding.bind(view)

        // Both gwei fields get the unit watcher; the gas limit field gets none.
        binding.minerTipET.attachPrefixWatcher(getString(R.string.gweiHint))
        binding.maxFeeET.attachPrefixWatcher(getString(R.string.gweiHint))

        // Each of the four labels opens an explanatory dialog through showInfo.
        binding.gasLimitTV.setOnClickListener {
            showGasLimitInfo()
        }

        binding.minerTipTV.setOnClickListener {
            showMinerTipInfo()
        }

        binding.maxFeeTV.setOnClickListener {
            showMaxFeeInfo()
        }

        binding.hintTV.setOnClickListener {
            showFeeHint()
        }

        // Each watcher forwards the whole current text, unparsed, on every change; a null
        // CharSequence would arrive as the string "null". Parsing and checks happen in the view
        // model, and its verdict comes back through validityLiveDataView.
        binding.gasLimitET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                getStateViewModel().onGasLimitValueChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.minerTipET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                getStateViewModel().onMinerTipValueChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.maxFeeET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                getStateViewModel().onMaxFeeValueChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Plus/minus buttons step the gas limit by 1000, the miner tip by 0.5 and the max fee by 1;
        // a step that would go below zero is ignored
        binding.gasLimitET.setRightDrawable(R.drawable.ic_circle_plus) {
            getStateViewModel().increaseGasLimit()
        }
        binding.gasLimitET.setLeftDrawable(R.drawable.ic_circle_minus) {
            getStateViewModel().decreaseGasLimit()
        }
        binding.minerTipET.setRightDrawable(R.drawable.ic_circle_plus) {
            getStateViewModel().increaseMinerTip()
        }
        binding.minerTipET.setLeftDrawable(R.drawable.ic_circle_minus) {
            getStateViewModel().decreaseMinerTip()
        }
        binding.maxFeeET.setRightDrawable(R.drawable.ic_circle_plus) {
            getStateViewModel().increaseMaxFee()
        }
        binding.maxFeeET.setLeftDrawable(R.drawable.ic_circle_minus) {
            getStateViewModel().decreaseMaxFee()
        }

        // The when compares the selected tab by equality with the tabs at positions 0 to 3 and
        // maps them to LOW, MEDIUM, HIGH and CUSTOM; any other tab matches nothing and is ignored.
        binding.speedTL.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab) {
                    binding.speedTL.getTabAt(0) -> {
                        getStateViewModel().onTabSelected(PriorityEnum.LOW)
                    }

                    binding.speedTL.getTabAt(1) -> {
                        getStateViewModel().onTabSelected(PriorityEnum.MEDIUM)
                    }

                    binding.speedTL.getTabAt(2) -> {
                        getStateViewModel().onTabSelected(PriorityEnum.HIGH)
                    }

                    binding.speedTL.getTabAt(3) -> {
                        getStateViewModel().onTabSelected(PriorityEnum.CUSTOM)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // The confirm click only notifies the view model; the screen closes when
        // priorityLiveDataView emits, not here.
        binding.toolbar.setOnRightTextClickListener {
            getStateViewModel().onConfirmClick()
        }

        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again each time onViewCreated runs.
        getStateViewModel().feeLiveDataView.observe(viewLifecycleOwner, feeFragment(binding))
        getStateViewModel().priorityFeeLiveDataView.observe(viewLifecycleOwner, feeValues(binding))
        getStateViewModel().priorityLiveDataView.observe(viewLifecycleOwner, priority())
        getStateViewModel().validityLiveDataView.observe(viewLifecycleOwner, validity(binding))
        getStateViewModel().feeRangeLiveData.observe(viewLifecycleOwner, feeRangeIndexes(binding))
        getStateViewModel().isLondonLiveData.observe(viewLifecycleOwner, isLondon(binding))
    }

    private fun feeFragment(
        binding: FragmentFeeBinding,
    ) = { feeModel: GasFee ->
        with(binding) {
            // The fee, priority-fee and fee-range observers all rewrite these fields, so the field
            // shows whichever value was emitted last; the gwei fields are compared without their unit.
            gasLimitET.safeEditableText(feeModel.gasLimit.toString())
            // Unlike the gas limit, both gwei fields go through setTextIfChanged with the unit
            // hint; maxFeeET is filled from the model's baseGas.
            ThemeUtils.setTextIfChanged(minerTipET, feeModel.minerTip.toString(), getString(R.string.gweiHint))
            ThemeUtils.setTextIfChanged(maxFeeET, feeModel.baseGas.toString(), getString(R.string.gweiHint))
            ethPriceTV.text = feeModel.total
            usdValueTV.text = feeModel.usdTotal
        }
    }

    /**
     * Selecting a tab here also fires onTabSelected, which reports that priority back to the view
     * model; an already-selected tab goes to onTabReselected instead. A priority missing from the
     * list gives index -1, getTabAt returns null, and nothing is selected.
     */
    private fun feeValues(
        binding: FragmentFeeBinding,
    ): (PriorityEnum) -> kotlin.Unit = { priority: PriorityEnum ->
        // The tab of the fee now shown, in the tab order LOW, MEDIUM, HIGH, CUSTOM.
        binding.speedTL.getTabAt(listOf(PriorityEnum.LOW, PriorityEnum.MEDIUM, PriorityEnum.HIGH, PriorityEnum.CUSTOM).indexOf(priority))?.select()
    }

    /**
     * Labels tabs 0 to 2 as "(baseGas - minerTip)" from their range entry. toPlainString avoids
     * exponent form, so a base gas of 3E+1 with a 1.5 tip prints "(30 - 1.5)". The CUSTOM tab
     * keeps its label, and the safe call skips a missing tab.
     */
    private fun feeRangeIndexes(
        binding: FragmentFeeBinding,
    ): (FeeRange) -> kotlin.Unit = { feeRange: FeeRange ->
        with(binding) {
            speedTL.getTabAt(0)?.setText(
                "(${
                    feeRange.low.baseGas.toPlainString()
                } - ${
                    feeRange.low.minerTip.toPlainString()
                })"
            )
            speedTL.getTabAt(1)?.setText(
                "(${
                    feeRange.medium.baseGas.toPlainString()
                } - ${
                    feeRange.medium.minerTip.toPlainString()
                })"
            )
            speedTL.getTabAt(2)?.setText(
                "(${
                    feeRange.high.baseGas.toPlainString()
                } - ${
                    feeRange.high.minerTip.toPlainString()
                })"
            )
        }
    }

    /**
     * Any emission hands the priority and gas to the opening screen as GAS_RESULT and closes this screen.
     */
    private fun priority() = { result: Pair<PriorityEnum, GasModel> ->
        setResult(result, "GAS_RESULT")
        parentFragmentManager.popBackStack()
    }

    /**
     * The Triple flags map in order to the gas limit, miner tip and max fee error views.
     */
    private fun validity(
        binding: FragmentFeeBinding,
    ) = { validity: Triple<Boolean, Boolean, Boolean> ->
        with(binding) {
            gasLimitErrorTV.visible(validity.first)
            minerTipErrorTV.visible(validity.second)
            maxFeeErrorTV.visible(validity.third)
        }
    }

    /**
     * With isLondon false only the gas limit row remains. The two error views are toggled here and
     * also by validity, so whichever stream emitted last sets them.
     */
    private fun isLondon(
        binding: FragmentFeeBinding,
    ) = { isLondon: Boolean ->
        with(binding) {
            minerTipTV.visible(isLondon)
            minerTipET.visible(isLondon)
            minerTipErrorTV.visible(isLondon)
            maxFeeTV.visible(isLondon)
            maxFeeET.visible(isLondon)
            maxFeeErrorTV.visible(isLondon)
            speedTL.visible(isLondon)
        }
    }

    private fun showGasLimitInfo() = showInfo(R.string.Transfer_GasLimit_Text, R.string.Transfer_GasLimit_DescriptionText)

    private fun showMinerTipInfo() = showInfo(R.string.Transfer_MaxPriorityFee_Text, R.string.Transfer_MaxPriorityFee_DescriptionText)

    private fun showMaxFeeInfo() = showInfo(R.string.Transfer_MaxFee_Text, R.string.Transfer_MaxFee_DescriptionText)

    private fun showFeeHint() = showInfo(R.string.Transfer_Fee_Text, R.string.Transfer_Fee_DescriptionText)

    /**
     * Title and message are string resource ids; every info dialog gets the same OK button and is
     * shown through the view model.
     */
    private fun showInfo(title: Int, message: Int) =
        getStateViewModel().showDialog(DialogParams(0, dialogTitleId = title, dialogMessage = message, positiveButton = R.string.Transfer_OkCool_Button), null)

    companion object {
        const val ZERO = 0
    }
}
