package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import java.math.BigDecimal
import fenbenia.digital.R

/**
 * Review screen for a Venom transfer. It binds the view model's LiveData streams to the views in
 * FeeBinding and forwards taps back to the view model.
 */
class VenomReviewTransactionFragment :
    BaseViewModelFragment<ReviewTransactionViewModel>(R.layout.fragment_venom_review_transaction) {
    /**
     * Assigned in setupData. The lazy viewModel reads it on first access, so setupData must run
     * before getStateViewModel is first called.
     */
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: ReviewTransactionViewModel by viewModels { viewModelFactory }

    // =====================================================
    // ===               Fragment lifecycle              ===
    // =====================================================

    override fun getStateViewModel(): ReviewTransactionViewModel = viewModel

    /**
     * The injector must be a ComponentHolder, otherwise the cast throws ClassCastException.
     */
    override fun setupData(injector: Injector) {
        val component = (injector as ComponentHolder)
            .component()

        tracker = component.appComponent.trackerProvider.get()
        viewModelFactory = component.create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fee = FeeBinding.bind(view)

        fee.sendBtn.setOnClickListener {
            getStateViewModel().onSendClick()
        }

        fee.refundableFeeTV.setOnClickListener {
            getStateViewModel().onRefundableFeeClick()
        }
        fee.toolbar.setOnRightTextClickListener {
            val stateViewModel = getStateViewModel()
            stateViewModel.router.backTo(stateViewModel.backScreenKey.value)
        }

        fee.recipientTV.setOnClickListener {
            // Tapping the recipient row copies the text of walletAddressTV, not the recipient's
            // own text.
            val walletAddress = fee.walletAddressTV
            ClipboardUtils.copyWallet(
                context = requireContext(),
                textView = walletAddress,
                isSnackBarEnabled = true,
            )
        }
        getStateViewModel().gasResultStateLive.observe(
            viewLifecycleOwner,
            observer = { asset ->
                when (asset) {
                    is TonFeeState.AmountLoading -> {
                        // While the fee is loading, the value and USD rows are hidden and sending
                        // is disabled, so nothing can be sent without a fee.
                        fee.refundableFeeTV.setText(R.string.refundable_fee_error)
                        fee.refundableFeeValueTV.gone()
                        fee.usdFeeText.gone()
                        fee.sendBtn.disable()
                    }

                    is TonFeeState.AmountSuccess -> {
                        fee.refundableFeeTV.setText(R.string.refundable_fee)
                        fee.refundableFeeValueTV.visible(View.VISIBLE)
                        fee.usdFeeText.visible(View.VISIBLE)
                        fee.sendBtn.enable()
                        fee.refundableFeeValueTV.text =
                            asset.venomWithdrawFee.fee.roundDecimal(df, getStateViewModel().fromScreen)
                        // The USD fee is feeRate times fee, for example 0.12 × 0.5 = 0.06 before
                        // rounding. If the product is null, zero is shown.
                        fee.usdFeeText.text =
                            getString(
                                R.string.ton_rate_format,
                                (
                                    (asset.venomWithdrawFee.feeRate)
                                        .times(asset.venomWithdrawFee.fee)
                                        ?: BigDecimal.ZERO
                                    ).roundDecimal(df, getStateViewModel().fromScreen),
                            )
                    }

                    is TonFeeState.AmountFailed -> {
                        // On failure the previous fee value and USD rows stay visible unless
                        // isNotifyUser is set. The send button is not changed here.
                        fee.refundableFeeTV.setText(R.string.refundable_fee_error)
                        if (asset.isNotifyUser) {
                            fee.refundableFeeValueTV.gone()
                            fee.usdFeeText.gone()
                        }
                    }
                }
            },
        )
        // This observer, the gas observer and confirmStateLive all change sendBtn, so whichever
        // emits last sets its final state.
        getStateViewModel().insufficientFundsStateLive.observe(
            viewLifecycleOwner,
            observer = { amount ->
                fee.amountValueTV.setTextColor(
                    if (amount.isVenomBalanceNotEnough) {
                        requireContext().mockColor(R.attr.colorError)
                    } else {
                        requireContext().mockColor(com.google.android.material.R.attr.colorPrimary)
                    },
                )

                fee.amountValueUsdTV.setTextColor(
                    if (amount.isVenomBalanceNotEnough) {
                        requireContext().mockColor(R.attr.colorError)
                    } else {
                        requireContext().mockColor(
                            com.google.android.material.R.attr.colorOnSecondary,
                        )
                    },
                )
                if (amount.isVenomBalanceNotEnough) {
                    fee.sendBtn.disable()
                } else {
                    fee.sendBtn.enable()
                }
            },
        )

        getStateViewModel().walletState.observe(
            viewLifecycleOwner,
            observer = { wallet ->

                fee.walletAddressTV.text = wallet.walletAddress
                fee.walletNameTV.text = wallet.formattedWalletName()

                wallet.symbol.coinIcon(fee.walletIV, tracker)
            },
        )
        // Each entry in the emitted list is shown as its own message, in list order.
        getStateViewModel().enteredValueSignalLive.observe(
            viewLifecycleOwner,
            observer = { enteredValues ->
                enteredValues.forEach {
                    showMessage(it)
                }
            },
        )
        getStateViewModel().currencyState.observe(
            viewLifecycleOwner,
            observer = { currency ->
                fee.walletValueTV.text = getString(
                    R.string.amount_format,
                    currency.balance.roundDecimal(df, getStateViewModel().fromScreen),
                    currency.symbol,
                )

                fee.amountValueTV.text = getString(
                    R.string.amount_format,
                    currency.amount.roundDecimal(df, getStateViewModel().fromScreen),
                    currency.symbol,
                )

                fee.amountValueUsdTV.text = getString(
                    R.string.ton_rate_format,
                    currency.amountInUsd.roundDecimal(df, getStateViewModel().fromScreen),
                )
            },
        )
        // Inside this block, fromScreen refers to the view model's property.
        with(getStateViewModel()) {
            enteredValueState.observe(
                viewLifecycleOwner,
                observer = { blockchainFee ->
                    fee.blockchainFeeValueTV.text = getString(
                        R.string.amount_format,
                        blockchainFee.amount.roundDecimal(df, fromScreen),
                        blockchainFee.symbol,
                    )
                },
            )

            contactState.observe(viewLifecycleOwner) { contact ->
                fee.recipientIV.setImageResource(contact.fromScreen.icon24)

                // Each contact network sets its own address label and network label on the
                // recipient row.
                when (contact.fromScreen) {
                    TokenContacts.TON -> {
                        fee.toValueTV.setText(R.string.ton_address)
                        fee.toValueUSDTV.setText(R.string.ton_network)
                    }

                    TokenContacts.BNB -> {
                        fee.toValueTV.setText(R.string.bnb_address)
                        fee.toValueUSDTV.setText(R.string.bnb_network)
                    }

                    TokenContacts.ETH -> {
                        fee.toValueTV.setText(R.string.eth_address)
                        fee.toValueUSDTV.setText(R.string.eth_network)
                    }

                    TokenContacts.BTC -> {
                        fee.toValueTV.setText(R.string.btc_address)
                        fee.toValueUSDTV.setText(R.string.btc_network)
                    }

                    TokenContacts.TRON -> {
                        fee.toValueTV.setText(R.string.trc_address)
                        fee.toValueUSDTV.setText(R.string.trc_network)
                    }

                    TokenContacts.VENOM -> {
                        fee.toValueTV.setText(R.string.venom_address)
                        fee.toValueUSDTV.setText(R.string.venom_network)
                    }
                    TokenContacts.TEZOS -> {
                        fee.toValueTV.setText(R.string.tezos_address)
                        fee.toValueUSDTV.setText(R.string.tezos_network)
                    }
                }
            }
        }
        // The send button shows progress while loading, retry after a failure and send on success.
        getStateViewModel().confirmStateLive.observe(
            viewLifecycleOwner,
            observer = { state ->
                when (state) {
                    is FeeState.AmountLoading ->
                        fee.sendBtn.disableInProgress()

                    is FeeState.AmountFailed ->
                        fee.sendBtn.enableRetry()

                    is FeeState.AmountSuccess ->
                        fee.sendBtn.enableSend()
                }
            },
        )
        // A refresh signal asks for the PIN again. The result comes back through observeResult
        // below.
        getStateViewModel().refreshSignalLive.observe(
            viewLifecycleOwner,
            observer = { showPinCode() },
        )
        // This key must match the one the PIN screen uses to report success.
        observeResult("PIN_RESULT_SUCCESS") { _ ->
            getStateViewModel().onPinSuccess()
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
