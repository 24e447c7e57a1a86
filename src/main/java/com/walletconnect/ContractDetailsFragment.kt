/*
 * Shows a token's detail page: it binds the layout when the view is created and feeds four
 * view-model LiveData streams into separate binder objects tied to the view lifecycle. setupData
 * supplies the tracker and the view-model factory. The nullable binding is what the progress
 * toggles and helpers act through. Companion and extension helpers format amounts and signed
 * percentages and attach link clicks to text views.
 */
package com.walletconnect

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import io.noties.markwon.Markwon
import java.math.BigDecimal
import java.util.Locale
import fenbenia.digital.R
import fenbenia.digital.databinding.FragmentTokenDetailsPageBinding

class TokenDetailsFragment : BaseViewModelFragment<TokenDetailsPageViewModel>(R.layout.fragment_token_details_page) {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Nullable because onDestroyView clears it; the ?.apply calls in the progress methods then do
     * nothing once the view is gone.
     */
    @JvmField var binding: FragmentTokenDetailsPageBinding? = null

    /**
     * The lazy delegate reads viewModelFactory on first access, so setupData must set it before then.
     */
    @get:JvmName("pageViewModel")
    private val stateViewModel: TokenDetailsPageViewModel by viewModels {
        viewModelFactory
    }
    override fun getStateViewModel() = stateViewModel

    lateinit var markwon: Markwon

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentTokenDetailsPageBinding.bind(view).apply {
            markwon = Markwon.create(requireContext())

            // A click hides this view and binds the contract details again from the stream's
            // current value, which is null if nothing has been emitted yet.
            tradingVolume24hTV.setOnClickListener {
                it.hide()
                ContractDetailsBinder(this@TokenDetailsFragment).invoke(stateViewModel.contractSpecific.value)
            }
        }
        stateViewModel.contractSpecific.observe(viewLifecycleOwner,
            ContractDetailsBinder(this)::invoke
        )
        // The binding was assigned just above, so the non-null assertions in these observer
        // registrations hold.
        stateViewModel.screenState.observe(viewLifecycleOwner,
            ContentBinder(binding!!, this)
        )
        stateViewModel.reviewState.observe(viewLifecycleOwner,
            ApplyReviewStateAction(binding!!, this)::invoke
        )

        stateViewModel.currentNetworkType.observe(viewLifecycleOwner,
            NetworkTypeChangeHandler(binding!!, this)::invoke
        )
    }

    override fun dismissProgress() {
        binding?.apply {
            progressBar.hide()
            scrollableContent.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference here lets the destroyed view hierarchy be released while the
        // fragment instance lives on.
        binding = null
    }

    override fun setupData(appInjector: AppComponent) {
        tracker = appInjector.trackerProvider.get()
        viewModelFactory = appInjector.tokenDetailsPageComponent().viewModelFactory()
    }

    companion object {
        const val ZERO_INDEX = 0

        @JvmStatic fun formatAmount(value: BigDecimal?, currencySymbol: String?): String {
            val text: String? = value?.run {
                formatCompact()
            }
            // Locale.ROOT keeps the upper-casing independent of the device locale. A null value
            // with symbol "eth" gives " ETH", and both null give a single space.
            return "${text.orEmpty()} ${currencySymbol?.toUpperCase(Locale.ROOT).orEmpty()}"
        }
    }

    /**
     * A null address hides the view; otherwise a click parses the address as a URI and opens it.
     */
    fun TextView.bindLink(address: String?) {
        if (address != null) {
            setOnClickListener {
                requireContext().openUri(android.net.Uri.parse(address))
            }
            visibility = View.VISIBLE
        } else {
            hide()
        }
    }

    override fun showProgress(colorId: Int) {
        binding?.apply {
            scrollableContent.hide()
            progressBar.visibility = View.VISIBLE
        }
    }

    fun TextView.bindPercentage(
        percentage: BigDecimal?,
        addBrackets: Boolean,
    ) {
        // A null percentage only clears the text, so the previous text color stays.
        if (percentage != null) {
            val bracketOpen = if (addBrackets) "(" else ""
            val bracketClose = if (addBrackets) ")" else ""
            // Only positive values get "+", because a negative's minus already comes from
            // toPlainString and zero gets no sign.
            val sign = if (percentage > BigDecimal.ZERO) "+" else ""
            val plainText = sign + percentage.toPlainString().formatDecimal(fractionDigits = 2)
            text = "$bracketOpen$plainText%$bracketClose"
            val textColor = requireContext().resolveThemeAttribute(
                when {
                    percentage < BigDecimal.ZERO -> R.attr.CommonDangerous
                    // signum, like the comparisons above, ignores scale, so 0.00 also gets the
                    // secondary color.
                    percentage.signum() == 0 -> R.attr.TextSecondary
                    else -> R.attr.CommonSuccess
                }
            ).data
            setTextColor(textColor)
        } else text = ""
    }


}
