package com.walletconnect

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** The screen that follows a created wallet in the create screen's navigation graph; its argument names the wallet. */
class SuccessCreatingWalletFragment : Fragment() {
    companion object {
        fun createBundle(walletName: String): Bundle = bundleOf("WALLET_NAME" to walletName)
    }
}
