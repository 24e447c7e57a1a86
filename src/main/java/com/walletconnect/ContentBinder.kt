/*
 * Each time the observed token details page state changes, writes its name and address into the
 * page's token name and address text views.
 */
package com.walletconnect

import androidx.lifecycle.Observer
import fenbenia.digital.databinding.FragmentTokenDetailsPageBinding

/** Shows the page's token name and address. */
class ContentBinder(private val binding: FragmentTokenDetailsPageBinding, private val fragment: androidx.fragment.app.Fragment) : Observer<TokenDetailsPageState> {
    override fun onChanged(value: TokenDetailsPageState) {
        binding.tokenNameTV.text = value.name
        binding.tokenAddressTV.text = value.address
    }
}
