package com.walletconnect

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.Unit

/** Pull-to-refresh works only while the page is scrolled to its top. */
class ScrollCallback(private val refreshVG: SwipeRefreshLayout) : (Int) -> Unit {
    override fun invoke(scrollY: Int) {
        refreshVG.isEnabled = scrollY == 0
    }
}
