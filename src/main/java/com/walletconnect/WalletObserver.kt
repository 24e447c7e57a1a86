package com.walletconnect

import androidx.lifecycle.Observer

/** Marks the gas price with the selected wallet's network icon. */
class WalletObserver(private val binding: SearchBinding) : Observer<TotalWalletModel> {
    override fun onChanged(wallet: TotalWalletModel) {
        binding.gasTV.setCompoundDrawablesRelativeWithIntrinsicBounds(wallet.network.getBlackIcon(), 0, 0, 0)
    }
}
