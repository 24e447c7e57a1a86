package com.walletconnect

import kotlin.Unit
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import fenbenia.digital.R
import fenbenia.digital.databinding.DialogMintingBinding

/** Offers the wallet's minting; the mint button runs the given action and closes the dialog. */
class MintingDialog(private val onMintClicked: () -> Unit) : DialogFragment(R.layout.dialog_minting) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        DialogMintingBinding.bind(view).mintBtn.setOnClickListener {
            onMintClicked()
            dismiss()
        }
    }
}
