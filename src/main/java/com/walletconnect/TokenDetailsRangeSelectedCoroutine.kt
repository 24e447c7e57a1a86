package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import fenbenia.digital.data.dto.ChartRange

internal suspend fun TokenDetailsViewModel3.onRangeSelected(chartRange: ChartRange) = withIoContext {
    // Picking the range already stored publishes nothing.
    if (localStorage.getChartRange() == chartRange) {
        return@withIoContext
    }
    localStorage.saveChartRange(chartRange)
    val chartData: TokenPriceHistory? = _chartDataLive.value
    // With no chart data yet, the range is published with null prices.
    _chartRangeLive.postValue(Pair(chartRange, chartData?.pricesForRange(chartRange)))
}
