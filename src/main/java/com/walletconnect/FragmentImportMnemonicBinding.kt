package com.walletconnect

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import fenbenia.digital.resources.FenbeniaToolbar

/** The views of fragment_import_mnemonic. */
class FragmentImportMnemonicBinding(
    val root: LinearLayoutCompat, val errorBtn: TextView, val errorTV: TextView,
    val mnemonicVG: MnemonicBinding, val submitBtn: Button, val toolbar: FenbeniaToolbar,
)
