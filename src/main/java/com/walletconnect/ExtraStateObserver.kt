package com.walletconnect

import android.view.View
import androidx.lifecycle.Observer

/** The NFT can be sent only from a wallet of the user's (the view model posts it only then). */
class ExtraStateObserver(private val binding: NftPreviewBinding) : Observer<TotalWalletModel> {
    override fun onChanged(value: TotalWalletModel) {
        binding.sendButton.visibility = View.VISIBLE
    }
}
