/*
 * Shows a Venom transfer's wallet, amount, recipient network and fees for review, and enables or
 * disables the send button from the funds state. Each stream is observed with viewLifecycleOwner,
 * so updates stop when the view is destroyed. Several streams write the same views, so the last
 * value posted wins. Sending starts in onSendClick, from a tap or from the refresh signal, and a
 * "PIN_RESULT_SUCCESS" result leads to onPinSuccess.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import java.math.BigDecimal
import fenbenia.digital.data.dto.AddressTypeEnum
import com.github.terrakok.cicerone.Screen
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentVenomReviewTransactionBinding

/**
 * Review screen for a Venom transfer. It binds the view model's LiveData streams to the views in
 * FragmentVenomReviewTransactionBinding and forwards taps back to the view model.
 */
class VenomReviewTransactionFragment :
    BaseViewModelFragment<ReviewTransactionViewModel>(R.layout.fragment_venom_review_transaction) {
    /**
     * Assigned in setupData; reading it before then throws, because it is lateinit.
     */
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created lazily on first access through viewModelFactory, so setupData must have run before
     * getStateViewModel is first called.
     */
    private val viewModel: ReviewTransactionViewModel by viewModels { viewModelFactory }

    // =====================================================
    // ===               Fragment lifecycle              ===
    // =====================================================

    override fun getStateViewModel(): ReviewTransactionViewModel = viewModel

    /**
     * Takes the tracker and the view model factory from the injector's view model provider; both
     * have to be set before anything reads viewModel.
     */
    override fun setupData(injector: AppComponent) {
        val component = injector.viewModelProvider()

        tracker = component.component.trackerProvider.get()
        viewModelFactory = component.create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the already inflated layout; every listener and observer below writes through
        // this one binding.
        val fee = FragmentVenomReviewTransactionBinding.bind(view)

        fee.sendBtn.setOnClickListener {
            getStateViewModel().onSendClick(parentFragmentManager)
        }

        fee.refundableFeeTV.setOnClickListener {
            getStateViewModel().onRefundableFeeClick()
        }
        fee.toolbar.setOnRightTextClickListener {
            val stateViewModel = getStateViewModel()
            // Cicerone matches screens by key only, so this throwaway Screen just carries
            // fromScreen and returns the user to the screen with that key.
            stateViewModel.router.backTo(object : Screen { override val screenKey = stateViewModel.fromScreen })
        }

        fee.recipientTV.setOnClickListener {
            val walletAddress = fee.walletAddressTV
            // Copies whatever walletAddressTV currently shows, so the copied text is the value the
            // walletState observer last wrote.
            walletAddress.text.toString().copyToClipboard(getString(R.string.Review_From), requireContext(), true)
        }
        getStateViewModel().gasResultStateLive.observe(viewLifecycleOwner) { (gas, network) ->
            // Venom-group networks convert the gas model with toDecimals (fee, refundable part);
            // other networks show getMaxFeeEth. The USD fee is the fee times the wallet's coin price.
            val venom = network.networkGroup == AddressTypeEnum.VENOM
            val blockchainFee = if (venom) gas.toDecimals(network).first else gas.maxFeeEth
            fee.refundableFeeTV.setText(R.string.refundable_fee)
            fee.refundableFeeValueTV.visibility = if (venom) View.VISIBLE else View.GONE
            fee.usdFeeText.visibility = View.VISIBLE
            // A null value also enables sending, so the button is enabled before the funds state
            // has ever been posted.
            fee.sendBtn.isEnabled = getStateViewModel().insufficientFundsStateLive.value != false
            fee.blockchainFeeValueTV.text = getString(R.string.amount_format, blockchainFee.toPlainString(), network.currency)
            fee.refundableFeeValueTV.text = getString(R.string.amount_format, gas.toDecimals(network).second.toPlainString(), network.currency)
            fee.usdFeeText.text = getString(
                R.string.ton_rate_format,
                getStateViewModel().selectedWallet.priceForCoin.times(blockchainFee).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(),
            )
        }
        // A false value turns both amount texts to colorError and disables sending; true restores
        // colorPrimary and colorOnSecondary and enables sending again.
        getStateViewModel().insufficientFundsStateLive.observe(viewLifecycleOwner) { amount ->
                fee.amountValueTV.setTextColor(
                    if (!amount) {
                        requireContext().resolveThemeAttribute(com.google.android.material.R.attr.colorError).data
                    } else {
                        requireContext().resolveThemeAttribute(com.google.android.material.R.attr.colorPrimary).data
                    },
                )

                fee.amountValueUsdTV.setTextColor(
                    if (!amount) {
                        requireContext().resolveThemeAttribute(com.google.android.material.R.attr.colorError).data
                    } else {
                        requireContext().resolveThemeAttribute(com.google.android.material.R.attr.colorOnSecondary).data
                    },
                )
                if (!amount) {
                    fee.sendBtn.isEnabled = false
                } else {
                    fee.sendBtn.isEnabled = true
                }
        }

        // Fills the sender's address, name and network icon for each wallet posted.
        getStateViewModel().walletState.observe(viewLifecycleOwner) { wallet ->

                fee.walletAddressTV.text = wallet.walletAddress
                fee.walletNameTV.text = wallet.name

                fee.walletIV.setImageResource(wallet.network.icon)
        }
        // Shows each posted value as a long toast.
        getStateViewModel().enteredValueLive.observe(viewLifecycleOwner) {
            android.widget.Toast.makeText(requireContext(), it, android.widget.Toast.LENGTH_LONG).show()
        }
        getStateViewModel().currencyState.observe(viewLifecycleOwner) { currency ->
                fee.walletValueTV.text = getString(
                    R.string.amount_format,
                    currency.balance,
                    currency.symbol,
                )

                // Writes the same view as the enteredValueState observer below, using
                // currency.symbol instead of selectedCurrency.symbol, so whichever stream posts
                // last decides the text.
                fee.amountValueTV.text = getString(
                    R.string.amount_format,
                    getStateViewModel().enteredValueState.value,
                    currency.symbol,
                )

                // Needs enteredValueState to already hold a numeric string when a currency
                // arrives, because the value is forced non-null and parsed to BigDecimal; it is
                // then multiplied by coefficientUsd and rounded half up to 2 places.
                fee.amountValueUsdTV.text = getString(
                    R.string.ton_rate_format,
                    getStateViewModel().enteredValueState.value!!.toBigDecimal().times(currency.coefficientUsd).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(),
                )
        }
        // Inside this block, selectedCurrency refers to the view model's property.
        with(getStateViewModel()) {
            enteredValueState.observe(viewLifecycleOwner) { enteredValue ->
                fee.amountValueTV.text = getString(R.string.amount_format, enteredValue, selectedCurrency.symbol)
            }

            contactState.observe(viewLifecycleOwner) { contact ->
                fee.recipientIV.setImageResource(contact.networkType.icon)

                // Each listed token sets a matching address label and network label; a value not
                // listed here leaves both texts as they were.
                when (TokenContacts.of(contact.networkType)) {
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
        // Posted when the PIN is enabled: sending is allowed.
        getStateViewModel().confirmStateLive.observe(viewLifecycleOwner) { state ->
                fee.sendBtn.isEnabled = getStateViewModel().insufficientFundsStateLive.value != false
        }
        // Runs the same send path as a tap on the send button.
        getStateViewModel().refreshSignalLive.observe(viewLifecycleOwner) { getStateViewModel().onSendClick(parentFragmentManager) }
        // Each Unit result delivered under this key continues the send through onPinSuccess.
        observeResult<kotlin.Unit>("PIN_RESULT_SUCCESS") { _ ->
            getStateViewModel().onPinSuccess(parentFragmentManager)
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
