/*
 * Fills the deposit sheet's views from each DepositData the observed LiveData emits.
 */
package com.walletconnect

import androidx.lifecycle.Observer
import fenbenia.digital.R
import fenbenia.digital.databinding.SheetWalletDetailsDepositBinding

/** Shows the wallet to deposit to; the copy button puts its address on the clipboard. */
class DepositStateHandler(
    private val views: SheetWalletDetailsDepositBinding,
    private val fragment: DepositBottomSheet,
) : Observer<DepositData> {
    override fun onChanged(value: DepositData) {
        views.walletNameTV.text = value.walletName
        views.networkIV.setImageResource(value.network.walletIcon)
        views.networkTV.text = value.network.networkName
        views.walletAddressTV.text = value.walletAddress
        // The listener is set anew on each change, so a tap copies the address of the latest
        // DepositData, labelled with the recipient address hint.
        views.copyBtn.setOnClickListener {
            value.walletAddress.copyToClipboard(fragment.getString(R.string.Recipient_Address_Hint), fragment.requireContext(), true)
        }
    }
}
