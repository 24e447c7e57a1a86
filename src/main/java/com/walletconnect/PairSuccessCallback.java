/*
 * Adapts a success callback: it checks that the Core.Params.Pair argument is non-null and then
 * calls onSuccess without passing the argument on.
 */
package com.walletconnect;

import com.walletconnect.android.Core;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PairSuccessCallback extends Lambda implements Function1 {
    public final Function0<Unit> onSuccess;

    public PairSuccessCallback(Function0<Unit> onSuccess) {
        super(1);
        this.onSuccess = onSuccess;
    }

    @Override
    public final Object invoke(Object obj) {
        Core.Params.Pair pair = (Core.Params.Pair) obj;
        // The pair parameters are checked but otherwise ignored.
        Intrinsics.checkNotNullParameter(pair, "it");
        this.onSuccess.invoke();
        return Unit.INSTANCE;
    }
}
