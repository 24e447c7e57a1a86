package com.walletconnect

import kotlin.Unit
import android.view.View
import androidx.lifecycle.Observer
import fenbenia.digital.R

/** The address field's info icon: what an NFT address is. */
class ClickActionListener(private val id: Int, private val fragment: AddNftsToVenomFragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.getStateViewModel().showDialog(DialogParams(1, R.string.AddNftScreen_nftAddress_hint,
        dialogMessage = R.string.AddNftScreen_nftAddressDescription_Text, positiveButton = R.string.Dialog_Button_Ok), null)
}

/** The add button: saves the found NFT's collection. */
class ButtonActionListener(private val id: Int, private val fragment: AddNftsToVenomFragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.getStateViewModel().saveCollection()
}

/** The add button is enabled only for a Venom address. */
class ButtonStateHandler(private val binding: AddNftsFormBinding) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        binding.mButton.isEnabled = value
    }
}

/** The NFT found at the address entered (the list holds the wallet's NFTs of its collection) fills the form. */
class LoadingHandler(private val binding: AddNftsFormBinding) : Observer<List<NftItem>> {
    override fun onChanged(value: List<NftItem>) {
        val nft = value.firstOrNull { it.nftAddress == binding.mAddressEditText.text.toString() } ?: return
        binding.mCollectionNameEditText.setText(nft.collection.name)
        binding.mCollectionSymbolEditText.setText(nft.collection.symbol)
        binding.mNameEditText.setText(nft.name)
    }
}

/** Once saved, the screen closes. */
class NftsSavedHandler(private val fragment: AddNftsToVenomFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) = fragment.getStateViewModel().onBackPressed()
}
