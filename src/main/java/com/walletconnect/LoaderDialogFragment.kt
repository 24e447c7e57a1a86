/*
 * A loader dialog with a transparent window background whose label shows a string resource passed
 * in the arguments under "message".
 */
package com.walletconnect

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import fenbenia.digital.R
import fenbenia.digital.databinding.DialogLoaderBinding

class LoaderDialogFragment : androidx.fragment.app.DialogFragment(R.layout.dialog_loader) {

    private val messageRes: Int by lazy {
        // Callers must set arguments holding that key; requireArguments throws when none were set,
        // and -1 stands in when the key is absent.
        requireArguments().getInt("message", -1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(requireContext().getColor(R.color.transparent)))
        val b = DialogLoaderBinding.bind(view)
        b.loadingNameTV.text = getString(messageRes)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
