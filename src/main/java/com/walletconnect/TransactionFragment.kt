/*
 * Hosts the send-transaction screen, taking its view model factory and tracker from the injected
 * component in setupData, which must run before the lazy view model is first read. Clicks and
 * typing in the amount field go to view model handlers. LiveData observers push wallet, contact,
 * fee, token and amount state into binder objects. Results from the wallet, currency, gas and
 * contact screens arrive through keyed observeResult listeners. The review button shows a loading
 * indicator during progress and afterwards is enabled only for a positive amount.
 */
package com.walletconnect

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import java.math.BigDecimal
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentTransactionBinding
import com.github.terrakok.cicerone.Screen
import fenbenia.digital.data.dto.wallet.PriorityEnum

class TransactionFragment : BaseViewModelFragment<TransactionViewModel>(R.layout.fragment_transaction) {

    /**
     * Set in setupData, and reading viewModelLazy before that throws because the property is
     * lateinit.
     */
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModelLazy = viewModels<TransactionViewModel> { viewModelFactory }

    override fun getStateViewModel(): TransactionViewModel {
        return viewModelLazy.value
    }

    override fun setupData(injector: AppComponent) {
        injector as AppComponent
        val viewModelProvider = injector.viewModelProvider()
        this.tracker = viewModelProvider.component.trackerProvider.get()
        this.viewModelFactory = viewModelProvider.create()
    }

    override fun showProgress(progress: Int) {
        // Binds the existing view on each call rather than keeping a binding field.
        val binding = FragmentTransactionBinding.bind(requireView())
        binding.reviewBtn.showLoadingIndicator(8f, 4f)
    }

    override fun dismissProgress() {
        val binding = FragmentTransactionBinding.bind(requireView())
        // Review is active only when amountEmpty is explicitly false and the text parses to a
        // number above zero. For example "0.5" enables it, while "0", an empty field or "abc"
        // disable it, because a failed parse is caught as false. A null amountEmpty also disables
        // it.
        val reviewAction = (getStateViewModel().amountEmpty.value == false) && try {
            binding.valueET.text.toString().toBigDecimal().compareTo(BigDecimal.ZERO) > 0
        } catch (e: Throwable) {
            false
        }
        binding.reviewBtn.setClickableText(
            text = getString(R.string.ButtonTitle_Review),
            isActive = reviewAction,
        )
        binding.reviewBtn.isEnabled = reviewAction
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentTransactionBinding.bind(view)
        // The toolbar's right text leaves the whole flow instead of stepping back a single screen.
        binding.toolbar.setOnRightTextClickListener {
            val router = getStateViewModel().router
            // Leaves the flow back to the screen whose key fromScreen holds.
            router.backTo(object : Screen { override val screenKey = getStateViewModel().fromScreen })
        }

        // Multi-view click listener
        binding.apply {
            gasVG.setOnClickListener {
                // The sheet is shown on the child fragment manager, so it is tied to this
                // fragment's lifecycle.
                TransactionSpeedSheet("TransactionFragment").show(childFragmentManager, "TransactionSpeedBottomSheet")
            }
            transactionVG.setOnClickListener {
                getStateViewModel().onRecipientDropClick()
            }
            currencyIconIV.setOnClickListener {
                getStateViewModel().openConfirmation()
            }
            currencyName.setOnClickListener {
                getStateViewModel().openConfirmation()
            }
            maxTV.setOnClickListener {
                getStateViewModel().onMaxClick()
            }
            // Every keystroke sends the full text to the view model with the flag true, and the
            // before and after callbacks do nothing.
            valueET.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    getStateViewModel().onValueChanged(s.toString(), true)
                }
                override fun afterTextChanged(s: Editable?) { }
            })
            equivalentTV.setOnClickListener {
                getStateViewModel().onSwapInUsdClick()
            }
            authorTV.setOnClickListener {
                getStateViewModel().onRecipientDropClick()
            }
            editIV.setOnClickListener {
                getStateViewModel().onRecipientDropClick()
            }
            reviewBtn.setOnClickListener {
                getStateViewModel().onReviewClick()
            }
        }
        // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed and
        // are not duplicated when it is recreated.
        getStateViewModel().wallet.observe(viewLifecycleOwner, WalletBinder(binding, this))
        getStateViewModel().contact.observe(viewLifecycleOwner, AuthorHeaderBinder(binding, this)::invoke)
        getStateViewModel().priorityFee.observe(viewLifecycleOwner, PriorityFeeBinder(binding, this))
        getStateViewModel().feeAmount.observe(viewLifecycleOwner, FeeBinder(binding))
        getStateViewModel().token.observe(viewLifecycleOwner, TokenBinder(binding, this))
        getStateViewModel().amount.observe(viewLifecycleOwner, AmountBinder(binding))
        getStateViewModel().amountEmpty.observe(viewLifecycleOwner, AmountEmptyBinder(binding, this))
        // Each key must match the key used by the screen that produces the result, and the type
        // parameter sets how the delivered value is read.
        observeResult<TotalWalletModel>("SELECTED_WALLET_RESULT", PriorityChangeListener(this)::invoke)
        observeResult<TokenModel>("SELECTED_CURRENCY", SelectedCurrencyListener(this))
        observeResult<Pair<PriorityEnum, GasModel>>("GAS_RESULT", GasResultListener(this))
        observeResult<ContactModel>("CONTACT_RESULT", ContactResultListener(this))
    }

    companion object {
        const val NO_REQUEST_CODE = 0
    }
}
