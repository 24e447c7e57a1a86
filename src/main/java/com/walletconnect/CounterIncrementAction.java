/*
 * A no-argument callback that adds one to the shared Counter's count field each time it runs and
 * returns Unit, so count grows with every invocation.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CounterIncrementAction extends Lambda  implements Function0 {
    public final Counter $counter;

    public CounterIncrementAction(Counter $counter) {
        super(0);
        this.$counter = $counter;
    }


    @Override
    public final Object invoke() {
        Counter counter = $counter;
        counter.count++;
        return Unit.INSTANCE;
    }
}
