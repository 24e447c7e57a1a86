package com.walletconnect

import android.content.Context
import android.webkit.WebView

/** The browser's WebView; reports its vertical scroll to a callback. */
class ScrollWebView(context: Context) : WebView(context) {
    private var scrollCallback: ScrollCallback? = null

    fun setOnScrollChangedCallback(callback: ScrollCallback?) {
        scrollCallback = callback
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollCallback?.invoke(t)
    }
}
