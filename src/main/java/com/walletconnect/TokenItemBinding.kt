package com.walletconnect

import android.view.View
import android.widget.TextView

/** The views of fragment_add_custom_token_confirmation that AddCustomTokenConfirmationFragment looks up. */
class TokenItemBinding(
    val buttonAddToken: View, val buttonClose: View, val contractAddressHintTV: TextView, val contractAddressTV: TextView,
    val decimalsHintTV: TextView, val decimalsTV: TextView, val symbolHintTV: TextView, val symbolTV: TextView, val toolbar: View,
)
