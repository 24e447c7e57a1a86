package com.walletconnect

import androidx.lifecycle.Observer

/** Shows the current gas price, in gwei, in the browser toolbar. */
class GasInfoObserver(private val binding: SearchBinding) : Observer<GasModel?> {
    override fun onChanged(gas: GasModel?) {
        binding.gasTV.text = gas?.maxFeeGwei?.toString() ?: ""
    }
}
