/*
 * Adapts a Kotlin one-argument function to Observer2, passing each onChanged value straight to
 * that function.
 */
package com.walletconnect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackWrapper implements Observer2 {
    public final Function1 function;

    public CallbackWrapper(ActionHandler function) {
        this.function = function;
    }

    @Override // com.walletconnect.Observer2
    public final void onChanged(Object obj) {
        Function1 function = this.function;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }
}
