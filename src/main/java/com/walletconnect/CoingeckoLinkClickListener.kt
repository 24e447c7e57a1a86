/*
 * Opens a fixed url from a click on the token details page.
 */
package com.walletconnect

import android.net.Uri
import android.view.View
import fenbenia.digital.databinding.FragmentTokenDetailsPageBinding

/** Opens the token's CoinGecko page. */
class CoingeckoLinkClickListener(private val url: String, private val fragment: androidx.fragment.app.Fragment, private val binding: FragmentTokenDetailsPageBinding) : View.OnClickListener {
    /**
     * The tapped view is ignored; each click parses the same url and hands it to the context's
     * openUri.
     */
    override fun onClick(view: View) = fragment.requireContext().openUri(Uri.parse(url))
}
