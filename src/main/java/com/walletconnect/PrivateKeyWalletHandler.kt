package com.walletconnect

import fenbenia.digital.databinding.FragmentPrivateKeyBinding
import kotlin.Unit

/** Puts the wallet's secrets on the private key screen's pages. */
class PrivateKeyWalletHandler(private val binding: FragmentPrivateKeyBinding, private val fragment: PrivateKeyFragment) :
    (List<Pair<Int, String>>) -> Unit {
    override fun invoke(pages: List<Pair<Int, String>>) {
        fragment.pagerAdapter.value.pages = pages
    }
}
