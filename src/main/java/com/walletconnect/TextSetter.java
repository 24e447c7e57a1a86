/*
 * Deferred action that writes the string currently held in the shared reference into the edit text
 * and then runs the follow-up action. The reference is read at invoke time, so a value stored in
 * it after construction is the one written.
 */
package com.walletconnect;

import android.widget.EditText;

import fenbenia.digital.resources.SmartEditText;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class TextSetter extends Lambda implements Function0 {
    public final EditText editText;
    public final Ref.ObjectRef<String> textState;
    public final Function0<Unit> onSet;

    public TextSetter(SmartEditText text, Ref.ObjectRef<String> textState, CursorToEndAction onSet) {
        super(0);
        this.editText = text;
        this.textState = textState;
        this.onSet = onSet;
    }

    @Override
    public final Object invoke() {
        this.editText.setText(this.textState.element);
        this.onSet.invoke();
        return Unit.INSTANCE;
    }
}
