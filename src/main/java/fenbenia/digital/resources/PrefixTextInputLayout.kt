/*
 * Configures a Material text input layout so its prefix label is a single vertically centered line
 * in a fixed 35 dp wide, full-height slot, with the error area turned off.
 */
package fenbenia.digital.resources

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

import com.google.android.material.textfield.TextInputLayout
import com.walletconnect.dpToPx
import com.walletconnect.show

class PrefixTextInputLayout(context: Context, attrs: AttributeSet?) : TextInputLayout(context, attrs, 0) {

    init {
        isErrorEnabled = false
    }

    /**
     * The prefix layout is reapplied on each attach to the window, after the superclass has
     * handled the attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        prefixTextView.show()
        prefixTextView.setLines(1)
        prefixTextView.gravity = Gravity.CENTER_VERTICAL
        // toInt truncates the converted pixel width.
        val prefixTextViewParams = LinearLayout.LayoutParams(
            context.dpToPx(35f).toInt(),
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        prefixTextView.layoutParams = prefixTextViewParams
    }
}
