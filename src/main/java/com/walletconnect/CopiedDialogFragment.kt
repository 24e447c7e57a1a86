package com.walletconnect

import fenbenia.digital.R

class CopiedDialogFragment : androidx.fragment.app.DialogFragment(R.layout.dialog_copied) {

    override fun onResume() {
        // Any failure here, including in super.onResume, is swallowed.
        runCatching {
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            super.onResume()
            // Auto-dismisses one second after resuming, even when the state was saved meanwhile.
            view?.postDelayed({ dismissAllowingStateLoss() }, 1000L)
        }
    }
}
