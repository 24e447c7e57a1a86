/*
 * Switches the search screen between browsing a URL and its idle state, depending on whether the
 * given URL is empty. For a URL, it creates and configures the fragment's ScrollWebView on first
 * use, attaches it to the container, shows the browsing controls and loads the page. For null or
 * empty, it hides those controls and shows the background. The web view and currentUrl live on the
 * fragment, so they carry over between calls.
 */
package com.walletconnect

import kotlin.Unit
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import com.walletconnect.ThemeUtils.fadeIn
import com.walletconnect.ThemeUtils.fadeOut
import com.walletconnect.ThemeUtils.hide
import com.walletconnect.ThemeUtils.setSchemeIcon

internal class WebViewUrlHandler(
    private val rc: SearchBinding,
    private val fragment: SearchFragment
) : (String?) -> Unit {

    override fun invoke(url: String?) {
        if(!url.isNullOrEmpty()) {
            val refreshVG = rc.refreshVG
            // Settings, clients and the JavaScript bridge are applied only when the view is
            // created, not on later calls.
            if(fragment.webView == null) {
                fragment.webView =
                    ScrollWebView(fragment.requireContext())

                WebView.setWebContentsDebuggingEnabled(false)
                fragment.webView?.addJavascriptInterface(fragment.inPageViewModel, "_fenbeNiaAndroid")
                fragment.webView?.webViewClient = fragment.webViewClient
                fragment.webView?.webChromeClient = fragment.webChromeClient

                val settings = fragment.webView?.settings
                settings?.domStorageEnabled = true
                settings?.javaScriptEnabled = true
                settings?.allowFileAccess = true
                settings?.userAgentString = "VenomWalletBrowser FenbeNiaWalletBrowser"
                settings?.cacheMode = WebSettings.LOAD_NO_CACHE

                fragment.webView?.setOnScrollChangedCallback(ScrollCallback(refreshVG))
            }

            val webViewVG = rc.webViewVG

            // A view can have only one parent, so adding it a second time would throw.
            if(webViewVG.indexOfChild(fragment.webView!!) == -1)
            webViewVG.addView(fragment.webView)

            fadeIn(rc.refreshVG, 200L)

            rc.moreIV.visibility = View.VISIBLE
            rc.homeIV.visibility = View.VISIBLE
            hide(rc.gasTV)

            rc.urlTV.visibility = View.VISIBLE
            rc.urlTV.text = url.extractFirstMatch()

            setSchemeIcon(rc.urlTV, url)

            hide(rc.bgIV)
            hide(rc.cancelTV)

            // Passing the current URL again skips the reload, but the controls are still updated
            // and the keyboard is still hidden.
            if(fragment.currentUrl != url) {
                fragment.webView?.loadUrl(url)
                fragment.currentUrl = url
            }
            fragment.hideKeyboard()
        } else {
            hide(rc.urlTV)
            hide(rc.progressPB)
            fadeOut(rc.refreshVG, 200L)

            rc.bgIV.visibility = View.VISIBLE
            hide(rc.moreIV)
            hide(rc.homeIV)

            // gasTV is shown only when gasInfo holds a value.
            rc.gasTV.visibility =
                if(fragment.getStateViewModel().gasInfo.value == null) View.GONE
                else View.VISIBLE

        }
    }

}
