package com.walletconnect;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DelegatingBiConsumer implements BiConsumer {
    public final Object target;

    /**
     * target must be a Consumer when kind is 0 and a Function2 otherwise. A mismatch surfaces as
     * ClassCastException in accept, not here.
     */
    public DelegatingBiConsumer(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        // Kind 0 hands only the second argument to a Consumer; any other kind passes both to a two-argument function.
        switch (this.kind) {
            case 0:
                ((Consumer) this.target).accept(obj2);
                break;
            default:
                Function2 function2 = (Function2) this.target;
                Intrinsics.checkNotNullParameter(function2, "$tmp0");
                function2.invoke(obj, obj2);
                break;
        }
    }

    public final int kind;
}
