/*
 * Keeps the cursor pinned at the end of the text: every selection change, including taps and
 * drags, is reset to the text length.
 */
package fenbenia.digital.resources

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.textfield.TextInputEditText

class StrictEditText(context: Context, attrs: AttributeSet) : TextInputEditText(context, attrs) {

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        setSelection(length())
    }
}
