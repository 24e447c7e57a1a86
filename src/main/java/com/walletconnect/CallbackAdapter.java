/*
 * One Observer2 that dispatches on kind. Kind 0 treats target as an androidx.biometric.d and
 * reacts to a Boolean; any other kind treats target as a Kotlin Function1 and forwards each value
 * to it. The target's type must match kind, or the cast in accept throws ClassCastException.
 */
package com.walletconnect;

import fenbenia.digital.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackAdapter implements Observer2 {
    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                androidx.biometric.d fragment = (androidx.biometric.d) this.target;
                Boolean pending = (Boolean) obj;
                // Only a true value acts, and a null value throws on unboxing. On true, the i0
                // check chooses between calling k0 and passing code 13 to l0 followed by f0(2); l0
                // gets the text from E0, or the default error string when that text is null.
                // Either way, E0.n(false) runs afterwards.
                if (pending) {
                    if (fragment.i0()) {
                        fragment.k0();
                    } else {
                        CharSequence text = fragment.E0.j();
                        fragment.l0(13, text == null ? fragment.getString(R.string.default_error_msg) : text);
                        fragment.f0(2);
                    }
                    fragment.E0.n(false);
                }
                return;
            default:
                Function1 function1 = (Function1) this.target;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
        }
    }
}
