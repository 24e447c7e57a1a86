/*
 * Shows one token's balance, price chart and tabbed details for a wallet, with every displayed
 * value coming from LiveData streams on TokenDetailsViewModel3. setupData supplies the view model
 * factory and tracker before the view model is touched. onViewCreated binds the views, wires the
 * range selectors and swipe refresh, builds a baseline chart series, and subscribes observers that
 * fill the views. onResume and the refresh gesture both call refresh. The binding lives only
 * between onViewCreated and onDestroyView, and the progress methods do nothing outside that
 * window.
 */
package com.walletconnect

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.tradingview.lightweightcharts.api.chart.models.color.toIntColor
import com.tradingview.lightweightcharts.api.interfaces.SeriesApi
import com.tradingview.lightweightcharts.api.options.models.BaselineSeriesOptions
import com.tradingview.lightweightcharts.api.options.models.PriceScaleOptions
import com.tradingview.lightweightcharts.api.series.enums.LastPriceAnimationMode
import com.tradingview.lightweightcharts.api.series.enums.LineWidth
import com.tradingview.lightweightcharts.api.series.models.BaseValuePrice
import com.tradingview.lightweightcharts.api.series.models.LineData
import com.tradingview.lightweightcharts.api.series.models.Time
import kotlin.math.abs
import fenbenia.digital.R
import fenbenia.digital.data.dto.ChartRange
import fenbenia.digital.databinding.FragmentTokenDetailsBinding as TokenDetailsBinding

class TokenDetailsFragment2 : BaseViewModelFragment<TokenDetailsViewModel3>(R.layout.fragment_token_details) {

    lateinit var viewModelFactory: androidx.lifecycle.ViewModelProvider.Factory

    /**
     * Scoped to this screen, whose arguments give the token. viewModelFactory must be set by setupData
     * before stateViewModel is first read, or the lateinit throws.
     */
    @get:JvmName("detailsViewModel")
    private val stateViewModel: TokenDetailsViewModel3 by viewModels { viewModelFactory }
    override fun getStateViewModel() = stateViewModel
    /**
     * Pulls the token details component from the given AppComponent, stores the tracker from its
     * trackerProvider, and keeps the component's factory for the viewModels delegate.
     */
    override fun setupData(tracker: AppComponent) = tracker.tokenDetailsComponent().let { this.tracker = tracker.trackerProvider.get(); viewModelFactory = it.viewModelFactory() }

    /**
     * Nullable so the fragment holds no views after onDestroyView; showProgress and
     * dismissProgress use it through ?.apply and skip their work when it is null.
     */
    private var binding: TokenDetailsBinding? = null
    /**
     * Maps each chart range to its selector view; the chartRangeLive observer walks this map to
     * mark the selected one.
     */
    private val rangeViews = LinkedHashMap<ChartRange, TextView>()
    /**
     * Assigned in the addBaselineSeries callback, and read by the chartRangeLive observer, so it
     * must be set before that observer first runs.
     */
    private lateinit var seriesApi: SeriesApi

    /**
     * Ends the loading state: stops the refresh spinner, hides the shimmer and shows the tabs and
     * pager.
     */
    override fun dismissProgress() {
        binding?.apply {
            swipeRefreshLayout.isRefreshing = false
            shimmerContent.hide()
            detailsTL.show()
            detailsVP.show()
        }
    }

    /**
     * Uses isInvisible rather than isVisible, so the tabs and pager keep their layout space while
     * the shimmer covers the content.
     */
    override fun showProgress(messageResId: Int) {
        binding?.apply {
            swipeRefreshLayout.isRefreshing = true
            shimmerContent.isVisible = true
            detailsTL.isInvisible = true
            detailsVP.isInvisible = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the data each time the screen returns to the foreground, not only on first
        // creation.
        stateViewModel.refresh()
    }

    override fun onDestroyView() {
        // Drops the view references before the base class tears down the view.
        this.binding = null
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The local binding is captured by the listeners and observers below, while the field copy
        // serves the progress methods.
        val binding = TokenDetailsBinding.bind(view).also { this.binding = it }

        showProgress(R.string.loadingText)

        // Does nothing until walletDetailsLive holds a value.
        binding.toolbar.setOnFirstIconClickListener { stateViewModel.walletDetailsLive.value?.run { stateViewModel.router.navigateTo(stateViewModel.walletScreens.createTokenNetworkRoute(stateViewModel.tokenAddress, network)) } }

        binding.swipeRefreshLayout.apply {
            binding.balanceLayout.logoIV.clipToOutline = true
            // Refresh starts only when the child cannot scroll further up; a null child yields
            // false, so the gesture is then allowed.
            setOnChildScrollUpCallback { _, child -> child?.canScrollVertically(-1) == true }
            setOnRefreshListener { stateViewModel.refresh() }
        }

        rangeViews[ChartRange.HOUR] = binding.balanceLayout.range1hTV
        rangeViews[ChartRange.DAY] = binding.balanceLayout.range1dTV
        rangeViews[ChartRange.WEEK] = binding.balanceLayout.range7dTV
        rangeViews[ChartRange.MONTH] = binding.balanceLayout.range1mTV
        rangeViews[ChartRange.QUARTER] = binding.balanceLayout.range3mTV
        rangeViews[ChartRange.YEAR] = binding.balanceLayout.range1yTV
        rangeViews[ChartRange.ALL] = binding.balanceLayout.rangeAllTV

        // A click only changes selectedRange on the view model; the highlight moves when
        // chartRangeLive emits the new range.
        rangeViews.forEach { (range, view) -> view.setOnClickListener { stateViewModel.selectedRange = range }}

        binding.balanceLayout.apply {
            // Hides the left price scale, so the chart shows only the line and its fill.
            val priceScaleOptions = PriceScaleOptions(visible = false)
            chartView.api.applyOptions {
                leftPriceScale = priceScaleOptions
            }

            // The baseline sits at price 0 with the danger colours as the top fill and line, so
            // positive prices are drawn above the baseline in those colours.
            chartView.api.addBaselineSeries(
                BaselineSeriesOptions(
                    lastValueVisible = false,
                    priceLineVisible = false,
                    topFillColor1 = requireContext().resolveThemeAttribute(R.attr.DangerousSemitransparent).data.toIntColor(),
                    topFillColor2 = requireContext().resolveThemeAttribute(R.attr.DangerousTransparent).data.toIntColor(),
                    topLineColor = requireContext().resolveThemeAttribute(R.attr.CommonDangerous).data.toIntColor(),
                    lineWidth = LineWidth.TWO,
                    lastPriceAnimation = LastPriceAnimationMode.ON_DATA_UPDATE,
                    baseValue = BaseValuePrice(0)
                )
            ) { seriesApi = it }

            // Crosshair movement is passed straight to the view model, which decides what to show
            // for the pointed value.
            chartView.api.subscribeCrosshairMove { params ->
                stateViewModel.onCrosshairMove(params)
            }
        }

        stateViewModel.walletDetailsLive.observe(viewLifecycleOwner) { walletDetailsData ->
            binding.walletNameTV.text = walletDetailsData.name
        }

        stateViewModel.nativeCoinLive.observe(viewLifecycleOwner) { nativeCoinObject->
            binding.balanceLayout.apply {
                // Both this observer and tokenDetailsLive set the logo, so whichever emits last
                // decides what is shown.
                setTokenLogo(binding, nativeCoinObject.symbol, nativeCoinObject.iconUrl, nativeCoinObject.icon)
            }
        }

        stateViewModel.tokenViewStateLive.observe(viewLifecycleOwner) { (dollarBalance, tokenBalance) ->
            binding.tokenBalanceUsdTV.setText(dollarBalance)
            binding.tokenBalanceTV.setText(tokenBalance)
        }

        stateViewModel.tokenDetailsLive.observe(viewLifecycleOwner) { token ->
            binding.balanceLayout.apply {
                setTokenLogo(binding, token.symbol, token.logoUrl, token.icon)
                binding.tokenNameTV.text = token.name
            }
        }

        // The pair holds the range and its price points; a null list is treated as empty, which
        // clears the series.
        stateViewModel.chartRangeLive.observe(viewLifecycleOwner) { range -> val rangeData = range.second.orEmpty()
            rangeViews.forEach { (chartRange, view) -> view.isSelected = chartRange == range.first }
            // Timestamps are divided by 1000 to give the seconds Time.Utc takes, so 5000 ms
            // becomes 5 s.
            seriesApi.setData(rangeData.map { LineData(
                time = Time.Utc(it.timestamp / 1000),
                value = it.price.toFloat()
            ) })

            rangeData.run {
                if(isNotEmpty()){
                    binding.balanceLayout.apply {
                        // The headline price is the last point of the selected range.
                        tokenPriceTV.text = (last().price.toFloat().format()).getPrefix(
                            price = last().price.toFloat(),
                            prefix = BasicConstants.DOLLAR)

                        // Change is last minus first point of the selected range, relative to the
                        // first. For example, 100 then 110 gives diff 10 and 10%.
                        val diff = last().price.toFloat() - first().price.toFloat()
                        // Percentage relative to the first point, formatted with two digits after
                        // the point.
                        val percentsWithPrefix = (diff / first().price.toFloat() * 100).format(prefix = BasicConstants.PERCENT, afterPoint = 2)
                        // The magnitude is rounded to nine places and has no sign; the sign is
                        // added by the when below.
                        val diffMagnitude = abs(diff).roundTo(9).format().getPrefix(price = diff, prefix = BasicConstants.DOLLAR)

                        // Rise, fall and no change each pick a colour and a sign. For example, 100
                        // then 90 gives diff -10, so the text is the minus sign plus the
                        // magnitude, shown in the dangerous colour. The colour goes to
                        // tokenBalanceDiffTV while the text goes to balanceChangeTV.
                        balanceChangeTV.text = when {
                            diff > 0 -> Pair(requireContext().resolveThemeAttribute(R.attr.SemanticSuccess).data, "${BasicConstants.PLUS}$diffMagnitude ($percentsWithPrefix)")
                            diff < 0 -> Pair(requireContext().resolveThemeAttribute(R.attr.CommonDangerous).data, "${BasicConstants.MINUS}$diffMagnitude ($percentsWithPrefix)")
                            else    -> Pair(requireContext().resolveThemeAttribute(R.attr.ContentPrimary).data, "$diff ($percentsWithPrefix)")
                        }.let {
                            binding.tokenBalanceDiffTV.setTextColor(it.first)
                            it.second
                        }
                    }
                } else {
                    binding.balanceLayout.apply {
                        // With no points, the price and change views are emptied rather than left
                        // showing the previous range.
                        tokenPriceTV.clean()
                        balanceChangeTV.clean()
                        binding.tokenBalanceDiffTV.clean()
                    }
                }
            }
        }

        stateViewModel.tokenAndContractLive.observe(viewLifecycleOwner) { (token, coin) ->
            binding.apply {
                // The adapter and tab mediator are created only on the first emission; later
                // emissions keep the pager but rebind the button listeners.
                if (detailsVP.adapter == null) {
                    detailsVP.adapter = TokenDetailsPagerAdapter(this@TokenDetailsFragment2, token.selectedToken, token.tokenAddress, token.network, token.isNative, coin)
                    // TAB_TITLES holds three titles indexed by position, so a position beyond 2
                    // would throw.
                    TabLayoutMediator(detailsTL, detailsVP) { tab, position -> tab.setText(TAB_TITLES[position]) }.attach()
                }
                sendButton.setOnClickListener {
                   // Does nothing until the view model has current wallet details.
                   stateViewModel.currentWalletDetails?.let(stateViewModel::openSendScreen)
                }

                depositButton.setOnClickListener {
                    stateViewModel.currentWalletDetails?.let { stateViewModel.showDepositSheet(it, childFragmentManager) }
                }
            }
        }

        stateViewModel.hasUnknownTokenLive.observe(viewLifecycleOwner) { hasUnknownToken ->
            binding.addPrivateKeyButton.isVisible = hasUnknownToken
        }
    }

    /**
     * Chooses between three logo sources for both logo views at once. A URL that is null or blank
     * after trimming falls back to logoResId, or, when that equals DEFAULT_FLAG, to a tinted text
     * badge. Any other URL is loaded with Glide.
     */
    private fun setTokenLogo(binding: TokenDetailsBinding, tokenName: String, imageUrl: String?, logoResId: Int) {
        imageUrl?.trim().let {
            if (it.isNullOrEmpty()) {
                if (logoResId != DEFAULT_FLAG) {
                    binding.balanceLayout.logoFallbackTV.invisible()
                    binding.tokenLogoFallbackTV.invisible()
                    binding.balanceLayout.logoIV.setImageResource(logoResId)
                    binding.tokenLogoIV.setImageResource(logoResId)
                } else {
                    binding.balanceLayout.logoIV.invisible()
                    binding.tokenLogoIV.invisible()
                    binding.balanceLayout.logoFallbackTV.show()
                    binding.tokenLogoFallbackTV.show()

                    // An empty name leaves the badge text as it was.
                    if (tokenName.isNotEmpty()) {
                        binding.balanceLayout.logoFallbackTV.text = tokenName.first().uppercase()
                        binding.tokenLogoFallbackTV.text = tokenName.first().uppercase()
                    }
                    // Both badges get the same tint so the two logos match.
                    val logoCurrentColor = requireContext().resolveBackground()

                    ViewCompat.setBackgroundTintList(binding.balanceLayout.logoFallbackTV, ColorStateList.valueOf(logoCurrentColor))
                    ViewCompat.setBackgroundTintList(binding.tokenLogoFallbackTV, ColorStateList.valueOf(logoCurrentColor))
                }
            } else {
                Glide.with(requireContext()).load(imageUrl).into(binding.balanceLayout.logoIV)
                Glide.with(requireContext()).load(imageUrl).into(binding.tokenLogoIV)
                binding.balanceLayout.logoFallbackTV.invisible()
                binding.tokenLogoFallbackTV.invisible()
            }
        }
    }

    companion object {
        /**
         * Marks that no icon resource is given; 0 is never a valid Android resource id.
         */
        const val DEFAULT_FLAG = 0
        private val TAB_TITLES = intArrayOf(R.string.TokenDetails_Tab_Details, R.string.TokenDetails_Tab_History, R.string.TokenDetails_Tab_Feed)
    }
}
