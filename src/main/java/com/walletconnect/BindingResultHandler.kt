package com.walletconnect

import androidx.lifecycle.Observer
import fenbenia.digital.databinding.FragmentWalletsNotFoundBinding

/** The no-wallets screen's create button: enabled while the view model offers creating. */
class BindingResultHandler(private val binding: FragmentWalletsNotFoundBinding) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        binding.createBtn.isEnabled = value
    }
}
