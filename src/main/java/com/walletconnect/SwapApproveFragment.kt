/*
 * Shows a swap approval screen with the account, the token or endpoint being allowed, and the gas
 * limit and fee, all redrawn from the view model's state. Each button first closes the gas editor
 * if it is open; otherwise it hands a result back to the caller. View-model events for gas reset,
 * gas limit changes, sent transactions and errors are observed with the view's lifecycle, and PIN
 * screen results lead to approval or to a gas choice. setupData must run before the view model is
 * first read, because the lazy factory lambda reads the lateinit viewModelFactory.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import fenbenia.digital.R

class SwapApproveFragment : BaseFragment(R.layout.fragment_swap_approve) {

    /**
     * Set in setupData; reading stateViewModel before that throws, since this lateinit is still
     * unset.
     */
    lateinit var viewModelFactory: ViewModelFactory9

    /**
     * Renaming the JVM getter avoids a signature clash with the getStateViewModel override below.
     */
    @get:JvmName("approveViewModel")
    private val stateViewModel: SwapApproveViewModel by viewModels { viewModelFactory }

    override fun getStateViewModel() = stateViewModel

    override fun setupData(it: AppCompatActivityPlus) {
        (it as AppComponent).fragmentComponent().run {
            tracker = appComponent.trackerProvider.get()
            viewModelFactory = appComponent.swapViewModelFactory()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One binding is made from the inflated view and captured by every listener and observer
        // below.
        val binding = SwapApproveBinding.bind(view)

        with(binding) {
            closeBtn.setOnClickListener { onClose() }
            rejectBtn.setOnClickListener { onReject() }
            approveBtn.setOnClickListener { onApprove() }
            estGasFeeTV.setOnClickListener { onEditGas() }

            // Clips the token image to the shape of its view outline.
            tokenIV.setClipToOutline(true)
        }

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        stateViewModel.state.observe(viewLifecycleOwner) { onState(binding, it) }
        stateViewModel.gasResetSelected.observe(viewLifecycleOwner) { onGasResetSelected(it) }
        stateViewModel.gasLimitUpdated.observe(viewLifecycleOwner) { onGasLimitUpdated(it) }
        // The PIN asked for the approval (a Unit result, taken before the Bundle observer below): the approval is sent,
        // and the swap review hears how it went.
        observeResult<kotlin.Unit>("PIN_RESULT_SUCCESS") { stateViewModel.approve() }
        // A sent transaction and an error each return a result under its own key, then leave
        // through the view model's back action.
        stateViewModel.transactionSent.observe(viewLifecycleOwner) { setResult(it, "RESULT_APPROVE_SUCCESSFUL"); stateViewModel.onBackPressed() }
        stateViewModel.errorEvent.observe(viewLifecycleOwner) { setResult(it, "RESULT_APPROVE_FAILED"); stateViewModel.onBackPressed() }
        // A Bundle result under the same key carries the name of a gas choice, which
        // pinInputSuccess handles.
        observeResult<Bundle>("PIN_RESULT_SUCCESS") { pinInputSuccess(it) }
    }

    private fun onState(binding: SwapApproveBinding, state: State?) {
        if (state == null) return

        with(binding) {
            state.run {
                // Without a wallet, nothing is redrawn and the views keep their previous text.
                if (wallet != null) {
                    chain.icon.loadUrl(
                        context = requireContext(),
                        iconImageView = forAccountIV,
                        imagePlaceHolder = appearance.imagePlaceHolder,
                        loader = imgLoader,
                    )

                    fromWalletNameTV.text = wallet!!.name

                    // Shows the first and last nine characters around an ellipsis; a 42-character
                    // address becomes 21 characters.
                    fromWalletAddressTV.text = StringBuilder()
                        .append(wallet.currentAddress.take(9))
                        .append("...")
                        .append(wallet.currentAddress.takeLast(9))
                        .toString()

                    if (type is SwapApproveDialogType.Cex) {
                        permissionTitleTV.text = getString(R.string.allow_currency, chain.currency)
                        tokenAddressTV.text = wallet.currentAddress
                        // For Cex, the title uses the chain's currency and the data field shows
                        // the endpoint URL.
                        dataTV.text = type.endpointUrl
                        tokenIV.loadUrl(
                            context = requireContext(),
                            iconImageView = tokenIV,
                            imagePlaceHolder = appearance.imagePlaceHolder,
                            loader = imgLoader,
                        )
                    } else if (type is SwapApproveDialogType.Dex) {
                        // The token address falls back to the wallet's address when the Dex type
                        // has no token.
                        tokenAddressTV.text = type.token ?: wallet.currentAddress

                        // The title and icon change only when an amount is present.
                        type.amount?.let {
                            permissionTitleTV.text = "$it ${type.currency}"
                            tokenIV.loadUrl(
                                context = requireContext(),
                                iconImageView = tokenIV,
                                imagePlaceHolder = appearance.imagePlaceHolder,
                                loader = imgLoader,
                            )
                        }
                    }

                    // With gas options shown, the limit is the live gasLimit value, then the
                    // type's limit, then 21000; if neither is set, the result is 21000. Without
                    // options, the type's limit is used as is.
                    val gasLimitSet = if (type.showGasOptions) gasLimit.value ?: type.gasLimit ?: 21000.toBigInteger() else type.gasLimit
                    // Only the first converted component is shown, rounded, followed by its unit.
                    val gasLimitDisplay = gasLimitSet.smartConvert { toComponent() }.firstOrNull()?.run { toFloat.rounded('…') + ' ' + component }
                    estGasFeeTV.setTextWithResize(gasLimitDisplay + " (" + type.priority.displayName + ")")

                    val gasPrice = gasUiState.maxFee
                    val gasPriceDisplay = gasPrice.smartConvert { toComponent() }.firstOrNull()?.run { toFloat.rounded('…') + ' ' + component }
                    gasFeeValueTV.setTextWithResize(gasPriceDisplay)
                }
            }
        }
    }

    private fun onClose() {
        val state = stateViewModel.state.value ?: return
        // While gas is being edited, the button only leaves edit mode.
        if (state.gasUiState.editing()) {
            stateViewModel.onEditGas(false)
        } else {
            setResult("SigningCanceled")
        }
    }

    private fun onReject() {
        val state = stateViewModel.state.value ?: return
        if (state.gasUiState.editing()) {
            stateViewModel.onEditGas(false)
        } else {
            setResult("SigningCanceled")
        }
    }

    private fun onApprove() {
        val state = stateViewModel.state.value ?: return
        if (state.gasUiState.editing()) {
            stateViewModel.onEditGas(false)
        } else {
            // Approving returns the current dialog type to the caller.
            setResult(state.type)
        }
    }

    private fun onEditGas() {
        stateViewModel.onEditGas(true)
    }

    private fun pinInputSuccess(params: Bundle) {
        // Only Dex approvals react, since the gas-limit check needs their callData and target
        // address.
        val type = stateViewModel.state.value?.type as? SwapApproveDialogType.Dex ?: return
        // Names that match none of the three branches are ignored.
        when (params.getString("PIN_RESULT_SUCCESS")) {
            ApproveGas.BASIC.name -> stateViewModel.onGasResetSelected()
            ApproveGas.ADVANCED.name -> stateViewModel.onAdvancedGasSelected()
            GAS_ADVANCED_OPERATIONS -> stateViewModel.onGasLimitGreaterFound(type.callData, type.to)
        }
    }

    private fun onGasLimitUpdated(_gasLimitDisplay: String?) {
        val gasLimitDisplay = _gasLimitDisplay ?: return
        // The binding is not stored, so the view is bound again to reach the fee field.
        with(SwapApproveBinding.bind(requireView())) {
            estGasFeeTV.setTextWithResize(gasLimitDisplay)
        }
    }

    private fun onGasResetSelected(resetGas: Boolean) {
        safeResume {
            // Only a true reset opens gas editing; false does nothing.
            if (resetGas) onEditGas()
        }
    }
}
