/*
 * Shows the review screen for a token swap. It looks up the layout's views, wires the approve and
 * swap buttons and four tappable values to the view model, and renders view-model state through
 * observers. setupData supplies the view model factory from the app component. The viewModels
 * delegate reads that factory lazily, so setupData must run before viewModel is first used.
 * onViewCreated builds a SwapReviewBinding and keeps it in binding until onDestroyView clears it.
 * The same binding is handed to the observers that update the UI, and onResume asks the view model
 * to reload its data each time the screen returns.
 */
package com.walletconnect

import kotlin.Unit
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import kotlin.jvm.internal.FunctionAdapter
import fenbenia.digital.R
import fenbenia.digital.resources.FenbeniaToolbar

class SwapReviewFragment : BaseViewModelFragment<SwapReviewViewModel>(
    R.layout.fragment_swap_review
) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set in setupData. It is lateinit, so reading viewModel before setupData runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<SwapReviewViewModel> { viewModelFactory }
    /**
     * Non-null only between onViewCreated and onDestroyView. Clearing it keeps the fragment from
     * holding views after its view is destroyed.
     */
    @JvmField
    var binding: SwapReviewBinding? = null

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first display, so the review data is reloaded whenever
        // the screen comes back to the foreground.
        viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up a required child view and fails the same way a generated view binding does
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Every lookup goes through findRequired. A layout missing any of these IDs fails here,
        // with the resource name in the message, before any listener or observer is set up.
        val approveBtn: MaterialButton = findRequired(R.id.approveBtn)
        val approveDescriptionTV: TextView = findRequired(R.id.approveDescriptionTV)
        val arrowDownIV: ImageView = findRequired(R.id.arrowDownIV)
        val buttonContainer: LinearLayoutCompat = findRequired(R.id.buttonContainer)
        val errorTV: TextView = findRequired(R.id.errorTV)
        val estGasFeeTV: TextView = findRequired(R.id.estGasFeeTV)
        val fromLogoIV: ImageView = findRequired(R.id.fromLogoIV)
        val fromTV: TextView = findRequired(R.id.fromTV)
        val fromWalletAddressTV: TextView = findRequired(R.id.fromWalletAddressTV)
        val fromWalletNameTV: TextView = findRequired(R.id.fromWalletNameTV)
        val gasFeeValueTV: TextView = findRequired(R.id.gasFeeValueTV)
        val getTokenAmountTV: TextView = findRequired(R.id.getTokenAmountTV)
        val getTokenIV: ImageView = findRequired(R.id.getTokenIV)
        val getUsdAmountTV: TextView = findRequired(R.id.getUsdAmountTV)
        val maxSlippageTV: TextView = findRequired(R.id.maxSlippageTV)
        val maxSlippageValueTV: TextView = findRequired(R.id.maxSlippageValueTV)
        val payTokenAmountTV: TextView = findRequired(R.id.payTokenAmountTV)
        val payTokenIV: ImageView = findRequired(R.id.payTokenIV)
        val payUsdAmountTV: TextView = findRequired(R.id.payUsdAmountTV)
        val pendingApproveTV: TextView = findRequired(R.id.pendingApproveTV)
        val pendingTxLayout: ConstraintLayout = findRequired(R.id.pendingTxLayout)
        val priceImpactTV: TextView = findRequired(R.id.priceImpactTV)
        val priceImpactVG: ConstraintLayout = findRequired(R.id.priceImpactVG)
        val priceImpactValueTV: TextView = findRequired(R.id.priceImpactValueTV)
        val routeByDivider: View = findRequired(R.id.routeByDivider)
        val routeByLogoIV: ImageView = findRequired(R.id.routeByLogoIV)
        val routeByTV: TextView = findRequired(R.id.routeByTV)
        val routeByValueTV: TextView = findRequired(R.id.routeByValueTV)
        val slippageDivider: View = findRequired(R.id.slippageDivider)
        val swapBtn: MaterialButton = findRequired(R.id.swapBtn)
        val toolbar: FenbeniaToolbar = findRequired(R.id.toolbar)
        // The root of the layout is expected to be a ConstraintLayout
        view as ConstraintLayout
        // The arguments are positional, so their order must match the parameters of the
        // SwapReviewBinding constructor.
        val swapReviewBinding = SwapReviewBinding(
            approveBtn,
            approveDescriptionTV,
            errorTV,
            estGasFeeTV,
            fromLogoIV,
            fromWalletAddressTV,
            fromWalletNameTV,
            gasFeeValueTV,
            getTokenAmountTV,
            getTokenIV,
            getUsdAmountTV,
            maxSlippageTV,
            maxSlippageValueTV,
            payTokenAmountTV,
            payTokenIV,
            payUsdAmountTV,
            pendingTxLayout,
            priceImpactTV,
            priceImpactVG,
            priceImpactValueTV,
            swapBtn
        )
        // Kept on the fragment as well as passed to the observers below, which receive the binding
        // object itself rather than reading this field.
        binding = swapReviewBinding
        approveBtn.setOnClickListener {
            viewModel.requestApprove()
        }
        swapBtn.setOnClickListener {
            viewModel.swap()
        }
        // All four value taps go to onUsdValueClick, and only the SwapPosition differs:
        // getUsdAmountTV is GET, estGasFeeTV is ESTIMATED_FEE, maxSlippageTV is MIN_RECEIVED and
        // priceImpactTV is PRICE_IMPACT.
        getUsdAmountTV.setOnClickListener {
            viewModel.onUsdValueClick(SwapPosition.GET)
        }
        estGasFeeTV.setOnClickListener {
            viewModel.onUsdValueClick(SwapPosition.ESTIMATED_FEE)
        }
        maxSlippageTV.setOnClickListener {
            viewModel.onUsdValueClick(SwapPosition.MIN_RECEIVED)
        }
        priceImpactTV.setOnClickListener {
            viewModel.onUsdValueClick(SwapPosition.PRICE_IMPACT)
        }
        // Clips the token images to their view outline, so they take the shape of the view's
        // background.
        payTokenIV.clipToOutline = true
        getTokenIV.clipToOutline = true
        // Observes with viewLifecycleOwner, so delivery stops when the view is destroyed and the
        // handlers cannot reach views that are gone. Each handler is wrapped in FunctionObserver
        // to adapt a plain function to Observer.
        viewModel.permissionState.observe(viewLifecycleOwner, FunctionObserver(SwapPermissionObserver(swapReviewBinding) as (Any?) -> Unit))
        viewModel.reviewState.observe(viewLifecycleOwner, FunctionObserver(SwapReviewBinder(swapReviewBinding, this) as (Any?) -> Unit))
        viewModel.swapError.observe(viewLifecycleOwner, FunctionObserver(SwapErrorUiUpdater(this) as (Any?) -> Unit))
        // The wallet the swap is sent from, as loadData reads it.
        viewModel.selectedWalletLiveData.asLiveData().observe(viewLifecycleOwner) { wallet ->
            fromWalletNameTV.text = wallet?.name
            // With no selected wallet, both name and address are set to null text instead of
            // throwing.
            fromWalletAddressTV.text = wallet?.walletAddress?.abbreviateMiddle()
        }
        // Results from other screens arrive under these string keys. Each key has its own handler,
        // built around this fragment.
        observeResult("PIN_RESULT_SUCCESS", ApproveResultHandler(this))
        observeResult("RESULT_APPROVE_FAILED", ApproveFailedHandler(this))
        observeResult("RESULT_APPROVE_SUCCESSFUL", SwapApprovalSubmitLambda(this))
    }

    /**
     * Injects the tracker and the view model factory from the app component. It must run before
     * viewModel is first read.
     */
    override fun setupData(component: AppComponent) {
        tracker = component.trackerProvider.get()
        viewModelFactory = component.swapViewModelFactory()
    }

    /**
     * Returns the same instance the viewModels delegate holds, so the base class and this fragment
     * share one view model.
     */
    override fun getStateViewModel(): SwapReviewViewModel {
        return viewModel
    }

    /** The chain's icon, for a token with no logo. */
    fun tokenIcon() = viewModel.selectedWalletLiveData.value?.network?.icon ?: 0

    /**
     * Adapts a one-argument function to a LiveData Observer. Equality and hash code follow the
     * wrapped function, so two wrappers around equal functions count as the same observer.
     */
    class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
        override fun getFunctionDelegate(): Function1<Any?, Unit> {
            return function
        }

        /**
         * Passes each delivered value, including null, straight to the function.
         */
        override fun onChanged(value: Any?) {
            function(value)
        }

        /**
         * Equal only to another object that is both an Observer and a FunctionAdapter with an
         * equal delegate. Anything else, null included, is unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is Observer<*> || other !is FunctionAdapter) {
                return false
            }
            return function == other.getFunctionDelegate()
        }

        /**
         * Uses the function alone, keeping it consistent with equals.
         */
        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
