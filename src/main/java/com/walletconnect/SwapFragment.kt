/*
 * Drives the token-swap screen by binding views, sending clicks and edits to the view model, and
 * rendering what its LiveData emits. Each click listener calls a view-model action, and each
 * observer toggles visibility, fills text or submits option lists to the dropdown adapter.
 * Lifecycle callbacks are forwarded to the view model. Results that other screens return under
 * string keys go to the view model's selection handlers. The binding is the shared state: it is
 * set in onViewCreated and cleared in onDestroyView, and setupData must run before the view model
 * is first read.
 */
package com.walletconnect

import kotlin.Unit
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import java.math.BigDecimal
import javax.inject.Inject
import fenbenia.digital.R
import fenbenia.digital.data.dto.wallet.PriorityEnum
import fenbenia.digital.databinding.FragmentSwapBinding
import androidx.lifecycle.ViewModelProvider

class SwapFragment : BaseViewModelFragment<SwapViewModel>(R.layout.fragment_swap) {
    /**
     * Non-null only between onViewCreated and onDestroyView; the helpers read it with ?. so they
     * do nothing outside that window.
     */
    @JvmField
    var binding: FragmentSwapBinding? = null

    override fun onDestroyView() {
        // Dropped before super so the fragment keeps no reference to the view hierarchy being
        // destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Pause and stop reach the view model before the superclass call, while start and resume
        // reach it after.
        stateViewModel.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        stateViewModel.onResume()
    }

    override fun onStart() {
        super.onStart()
        stateViewModel.onStart()
    }

    override fun onStop() {
        stateViewModel.onStop()
        super.onStop()
    }

    /**
     * Maps the id of a tapped option row to a bottom sheet and its tag. For example, id 102 opens
     * SwapSlippageSheet as "SlippageBottomSheet". Any other id throws IllegalStateException
     * through error().
     */
    private val optionsAdapter = DropdownAdapter { swapOption ->
        val (dialog, tag) = when (swapOption.id) {
            101 -> SwapTxSpeedSheet() to "TransactionSpeedBottomSheet"
            102 -> SwapSlippageSheet() to "SlippageBottomSheet"
            103 -> SwapRouteBySheet() to "RouteByBottomSheet"
            else -> error("Illegal swap option with id=${swapOption.id}")
        }
        dialog.show(childFragmentManager, tag)
    }

    /**
     * Assigned in setupData and read lazily by the viewModels delegate, so reading stateViewModel
     * before setupData throws for an uninitialized lateinit.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * JVM callers see the getter as swapViewModel; the delegate builds the view model with
     * viewModelFactory on first read.
     */
    @get:JvmName("swapViewModel")
    private val stateViewModel: SwapViewModel by viewModels { viewModelFactory }

    override fun setupData(appInjector: AppComponent) {
        tracker = appInjector.trackerProvider.get()
        viewModelFactory = appInjector.swapViewModelFactory()
    }

    override fun getStateViewModel() = stateViewModel

    @JvmField
    val amountWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            stateViewModel.setTokenAmount(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
            Unit
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FragmentSwapBinding.bind(view).apply {
            binding = this
            optionsRV.adapter = optionsAdapter

            // Clips the token icons to their view outline, so loaded images take the views' shape.
            payTokenIV.clipToOutline = true
            getTokenIV.clipToOutline = true

            selectedAddressTV.setOnClickListener { openSelectEthAddressFragment() }
            exchangeRateTV.setOnClickListener { stateViewModel.reverseTokensPair() }
            payTokenNameTV.setOnClickListener { openSelectTokenToPayFragment() }
            getTokenNameTV.setOnClickListener { openSelectTokenToGetFragment() }
            selectTokenBtn.setOnClickListener { openSelectTokenToGetFragment() }
            swapBtn.setOnClickListener { stateViewModel.swapTokens() }
            maxTV.setOnClickListener { setMaxAmount() }
            addPrivateKeyBtn.setOnClickListener { openAddPrivateKeyFragment() }
            pendingTxTV.setOnClickListener { navigateToTransactions() }
            payTokenAmountET.addTextChangedListener(amountWatcher)

            // A null pair switches the receive side to its empty "select token" look.
            stateViewModel.swapToken.observe(viewLifecycleOwner) { tokenPair ->
                if (tokenPair == null) showNoToken() else showSelectedToken()
            }
            // A second observer of the same LiveData builds a new WalletCardUpdater on each
            // emission and invokes it with the value.
            stateViewModel.swapToken.observe(viewLifecycleOwner) { WalletCardUpdater(this@SwapFragment)(it) }

            stateViewModel.sufficientBalance.observe(viewLifecycleOwner) { isSufficientBalance ->
                val showSwapOptions = isSufficientBalance == true
                optionsRV.isVisible = showSwapOptions
                reviewBtn.isEnabled = showSwapOptions
            }

            stateViewModel.swapCompleted.observe(viewLifecycleOwner) {
                balanceDiffTV.show()
            }

            // A null gas limit clears the label's text.
            stateViewModel.gasLimit.observe(viewLifecycleOwner) { gasLimitETH ->
                binding?.gasTV?.text = gasLimitETH?.toString()
            }

            // The emitted fee is not read; any emission only makes the gas label visible.
            stateViewModel.priorityAmount.observe(viewLifecycleOwner) { priorityFeeGWEI ->
                binding?.gasTV?.show()
            }

            stateViewModel.uiState4.observe(viewLifecycleOwner) { SwapUiStateHandler(this@SwapFragment)(it) }

            stateViewModel.swapInfo.observe(viewLifecycleOwner) { options: List<SwapOption> ->
                optionsAdapter.submitList(options)
            }

            stateViewModel.routes.observe(viewLifecycleOwner) { routes ->
                dismissProgress()
            }

            // The watcher is detached while the amount is written, so setText does not trigger
            // afterTextChanged and send the same amount back to the view model.
            stateViewModel.amountPair.observe(viewLifecycleOwner) { (tokenAmount, usdAmount) ->
                payTokenAmountET.removeTextChangedListener(amountWatcher)
                payTokenAmountET.setText(tokenAmount?.toPlainString())
                payTokenAmountET.addTextChangedListener(amountWatcher)
                payUsdAmountTV.text =
                    usdAmount?.let { "$" + it.toPlainString().formatDecimal(2) } ?: "$0"
            }

            // Each key names a result sent back by another screen; its typed payload is forwarded
            // to the matching view-model handler.
            observeResult("SELECTED_TOKEN_TO_PAY") { model: TokenModel ->
                stateViewModel.onTokenToPaySelected(model)
            }
            observeResult("SELECTED_TOKEN_TO_GET") { model: TokenModel ->
                stateViewModel.onTokenToGetSelected(model)
            }
            observeResult("CUSTOM_SLIPPAGE_RESULT") { slippage: BigDecimal ->
                stateViewModel.onCustomSlippageSelected(slippage)
            }
            observeResult("GAS_RESULT") { gasPrice: Pair<PriorityEnum, GasModel> ->
                stateViewModel.onGasPriceSelected(gasPrice)
            }
        }
    }

    /** A token without a logo URL is the wallet's own coin, drawn with its network's icon. */
    fun tokenIcon() = stateViewModel.swapToken.value?.network?.icon ?: 0

    private fun openSelectEthAddressFragment() = stateViewModel.openWallets()
    private fun openSelectTokenToPayFragment() = stateViewModel.openSelectTokenToPay()
    private fun openSelectTokenToGetFragment() = stateViewModel.openSwapScreen()
    /**
     * Does nothing when sourceCoin is null. Otherwise it sends the whole token balance as plain
     * text, so a balance of 1.5E+3 becomes "1500".
     */
    private fun setMaxAmount() = stateViewModel.sourceCoin?.let { stateViewModel.setTokenAmount(it.balanceToken.toPlainString()) }
    private fun openAddPrivateKeyFragment() = stateViewModel.openAddPrivateKey()
    private fun navigateToTransactions() = PendingTransactionsSheet().show(childFragmentManager, "PendingTransactionsSheet")

    /**
     * Hides the select button and reveals the receive token's name, icon, USD amount and balance.
     */
    fun showSelectedToken() {
        binding?.run {
            selectTokenBtn.isInvisible = true
            getTokenNameTV.isInvisible = false
            getTokenIV.isInvisible = false
            getUsdAmountTV.isInvisible = false
            getTokenBalanceTV.isInvisible = false
        }
    }

    @SuppressLint("SetTextI18n")
    fun renderState(state: SwapState.LoadingSwapData): Unit? = binding?.run {
        if (!state.isSwapSupported) {
            showUnsupportedState()
            return@run
        }
        state.fromToken.apply {
            payTokenNameTV.text = symbol
            tokenBalanceTV.text =
                "${balanceToken.toPlainString().formatDecimal(5)} $symbol"
            // An empty logo URL falls back to tokenIcon(), which is the current swap token's
            // network icon, or resource 0 when there is no token.
            logo.let { url ->
                when {
                    url.isNotEmpty() -> Glide.with(requireContext()).load(url).into(payTokenIV)
                    else -> payTokenIV.setImageResource(tokenIcon())
                }
            }
            // A zero pay amount hides the USD line; any other amount shows fromUsdAmount cut to
            // two decimals.
            if (state.fromTokenAmount == BigDecimal.ZERO) {
                payUsdAmountTV.isInvisible = true
            } else {
                payUsdAmountTV.run {
                    text = "$" + state.fromUsdAmount.toPlainString().formatDecimal(2)
                    isInvisible = false
                }
            }
        }
        state.toToken.apply {
            getTokenNameTV.text = symbol
            getTokenBalanceTV.text =
                "${balanceToken.toPlainString().formatDecimal(5)} $symbol"
            logo.let { url ->
                when {
                    url.isNotEmpty() -> Glide.with(requireContext()).load(url).into(getTokenIV)
                    else -> getTokenIV.setImageResource(tokenIcon())
                }
            }
            // While swap data loads, the receive side shows the token itself but keeps its amounts
            // under the shimmer, hides the rate and disables review.
            showSelectedToken()
            getTokenAmountTV.isInvisible = true
            getUsdAmountTV.isInvisible = true
            balanceDiffTV.isInvisible = true
            getAmountsShimmer.isInvisible = false
            exchangeRateTV.hide()
            reviewBtn.isEnabled = false
        }
    }

    /**
     * This is the opposite of showSelectedToken. It also hides the shimmer and shows a "0" amount
     * in the secondary text colour.
     */
    fun showNoToken() {
        binding?.run {
            selectTokenBtn.isInvisible = false
            getTokenNameTV.isInvisible = true
            getTokenIV.isInvisible = true
            getUsdAmountTV.isInvisible = true
            getTokenBalanceTV.isInvisible = true
            getAmountsShimmer.isInvisible = true
            getTokenAmountTV.run {
                text = "0"
                setTextColor(
                    requireContext().resolveThemeAttribute(R.attr.TextSecondary).data
                )
                isInvisible = false
            }
        }
    }

    /**
     * Returns null when there is no view; otherwise it hides both token cards, the controls, the
     * gas and the rate, and shows the not-supported message.
     */
    fun showUnsupportedState(): Unit? = binding?.run {
        youPayCard.hide()
        youGetCard.hide()
        bottomContainer.hide()
        swapBtn.hide()
        gasTV.hide()
        exchangeRateTV.hide()
        notSupportedMessageTV.show()
        // Closes any progress indicator, because no further swap data will arrive to close it.
        dismissProgress()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
