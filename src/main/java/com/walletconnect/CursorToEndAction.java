/*
 * Moves an edit field's cursor to sit just before a known trailing suffix, run as a Kotlin
 * no-argument function that returns Unit.
 */
package com.walletconnect;

import android.text.Selection;
import android.widget.EditText;

import fenbenia.digital.resources.SmartEditText;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Places the cursor in front of the given trailing text. */
public final class CursorToEndAction extends Lambda implements Function0 {
    public final EditText editText;
    public final String suffix;

    public CursorToEndAction(SmartEditText actuallyAfterTextChanged, String str) {
        super(0);
        this.editText = actuallyAfterTextChanged;
        this.suffix = str;
    }

    @Override
    public final Object invoke() {
        // The index is text length minus suffix length, e.g. "12.5 ETH" (8 chars) with suffix "
        // ETH" (4) puts the cursor at 4, right after "12.5"; this assumes the text ends with the
        // suffix.
        Selection.setSelection(this.editText.getEditableText(), this.editText.getEditableText().length() - this.suffix.length());
        return Unit.INSTANCE;
    }
}
