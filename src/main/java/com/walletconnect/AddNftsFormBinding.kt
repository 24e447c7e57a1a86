package com.walletconnect

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import fenbenia.digital.resources.FenbeniaToolbar

/** The views of the add-a-Venom-NFT form. */
class AddNftsFormBinding(
    val mButton: Button, val mAddressEditText: EditText, val mScanTextView: TextView, val mCollectionNameEditText: EditText,
    val mCollectionSymbolEditText: EditText, val mNameEditText: EditText, val mToolbar: FenbeniaToolbar,
)
