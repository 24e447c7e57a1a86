package com.walletconnect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import fenbenia.digital.R

/** The secrets of the wallet passed under "WALLET", decoded: its seed phrase when it has one, and its private key. */
class PrivateKeyViewModel(router: Router, handle: SavedStateHandle, codec: StringCodec) : BaseViewModel(router) {
    private val wallet = handle.get<TotalWalletModel>("WALLET")!!

    /** True when the wallet has a single secret, so a single page. */
    val o = MutableLiveData(wallet.mnemonic.isEmpty() || wallet.pKey.isNullOrEmpty())

    /** Each page's title and secret. */
    val k = MutableLiveData(listOfNotNull(
        wallet.mnemonic.takeIf { it.isNotEmpty() }?.let { R.string.PrivateKey_SeedPhrase_Text to codec.decode(it) },
        wallet.pKey?.takeIf { it.isNotEmpty() }?.let { R.string.PrivateKey_PrivateKey_Text to codec.decode(it) },
    ))
}
