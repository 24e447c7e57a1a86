package com.walletconnect

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import fenbenia.digital.resources.FenbeniaToolbar

/** The views of fragment_import_mnemonic that the screen reads after binding. */
@Suppress("UNUSED_PARAMETER")
class FragmentImportMnemonicBinding(
    root: LinearLayoutCompat, val errorBtn: TextView, val errorTV: TextView,
    mnemonicVG: MnemonicBinding, submitBtn: Button, toolbar: FenbeniaToolbar,
)
