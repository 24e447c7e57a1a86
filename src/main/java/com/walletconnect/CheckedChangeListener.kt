/*
 * Routes a toggle's checked state to the view model of a fragment chosen by request code.
 */
package com.walletconnect

import android.widget.CompoundButton

class CheckedChangeListener(
    private val host: BaseViewModelFragment<*>, private val requestCode: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Code 0 needs a WalletsNotFoundFragment host and any other code a SecurityFragment; a
        // mismatched host fails the cast.
        when (requestCode) {
            0 -> (host as WalletsNotFoundFragment).getStateViewModel().onCheckedStateChanged(isChecked)
            else -> (host as SecurityFragment).getStateViewModel().onFingerprintStateChanged(isChecked)
        }
    }

}
