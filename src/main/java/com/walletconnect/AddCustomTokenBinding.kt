/*
 * Looks up all three views with requireViewById, which throws instead of returning null, so bind
 * fails at once if the layout lacks any of these ids.
 */
package com.walletconnect

import android.view.View
import android.widget.EditText

/** The views of fragment_add_custom_token that AddCustomTokenFragment looks up. */
class AddCustomTokenBinding(val buttonClose: View, val buttonContinue: View, val tokenAddressET: EditText) {
    companion object {
        fun bind(view: View) = AddCustomTokenBinding(
            view.requireViewById(fenbenia.digital.R.id.buttonClose), view.requireViewById(fenbenia.digital.R.id.buttonContinue),
            view.requireViewById(fenbenia.digital.R.id.tokenAddressET),
        )
    }
}
