/*
 * Zero-argument lambda that reads the state holder's items value on each call and returns it as a
 * List, so a caller gets the value current at that call.
 */
package com.walletconnect;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ListValueGetter extends Lambda implements Function0 {
    public final ListScreenModel.State holder;

    public ListValueGetter(ListScreenModel.State state) {
        super(0);
        this.holder = state;
    }

    @Override
    public final Object invoke() {
        return (List) this.holder.items.getValue();
    }
}
