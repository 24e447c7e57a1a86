/*
 * Shows a non-cancelable, full-width info dialog whose texts and button colors come from the
 * DialogParams stored under the "dialog_args" argument key. A resource id of -1 leaves its view
 * untouched. A non-empty string field overrides the matching resource text, because it is applied
 * afterwards. Each button click first notifies the optional ResultListener held in binding and
 * then dismisses the dialog.
 */
package com.walletconnect

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import fenbenia.digital.R
import fenbenia.digital.databinding.DialogInfoBinding

class InfoDialogFragment : androidx.fragment.app.DialogFragment(R.layout.dialog_info) {

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    var binding: ResultListener? = null
    /**
     * Read lazily on first use, so the arguments must be set before the view is created. API 33
     * and later uses the typed getParcelable and throws if the arguments are absent; older
     * versions use the untyped get with a cast.
     */
    private val args by lazy {
        if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getParcelable("dialog_args", DialogParams::class.java) ?: throw Exception()
        } else {
            requireArguments().get("dialog_args") as DialogParams
        }
    }

    override fun onResume() {
        // Applied on every resume: the window gets match-parent width, wrap-content height and a
        // transparent background, with the other attributes copied from the current ones.
        dialog?.window?.let { window ->
            val params = WindowManager.LayoutParams().apply {
                copyFrom(window.attributes)
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.attributes = params
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        val viewBinding = DialogInfoBinding.bind(view)
        val messageView = viewBinding.dialogMessage
        val dialogNegativeButton = viewBinding.dialogNegative
        val dialogPositiveButton = viewBinding.dialogPositive
        val dialogTitle = viewBinding.dialogTitle
        // Back presses and outside taps cannot close the dialog, so only the two buttons dismiss
        // it.
        isCancelable = false

        with(args) {
            if (dialogMessage != -1) messageView.setText(getString(dialogMessage))
            if (dialogMessageString.isNotEmpty()) messageView.text = dialogMessageString
            if (positiveButton != -1) {
                dialogPositiveButton.text = getString(positiveButton)
                // The color is a theme attribute resolved against the current context, and it is
                // applied only when a button text id is given.
                dialogPositiveButton.setTextColor(requireContext().resolveThemeAttribute(positiveButtonColorId).data)
            }
            if (negativeButton != -1) {
                dialogNegativeButton.text = getString(negativeButton)
                dialogNegativeButton.setTextColor(requireContext().resolveThemeAttribute(negativeButtonColorId).data)
            }
            if (dialogTitleId != -1) dialogTitle.text = getString(dialogTitleId)
            if (dialogTitleString.isNotEmpty()) dialogTitle.text = dialogTitleString
        }

        // The listener is notified before dismiss(). If it is null, the click only closes the
        // dialog. The positive button reports the args' bundle through onResult when there is one,
        // else onStatus(DEFAULT_REQUEST_CODE); the negative one onResult with an empty bundle.
        dialogPositiveButton.setOnClickListener {
            val bundle = args.bundle
            if (bundle != null) binding?.onResult(bundle) else binding?.onStatus(InfoDialogFragment.DEFAULT_REQUEST_CODE)
            dismiss()
        }
        dialogNegativeButton.setOnClickListener {
            binding?.onResult(Bundle.EMPTY)
            dismiss()
        }
    }
}
