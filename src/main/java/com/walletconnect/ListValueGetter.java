package com.walletconnect;

import java.util.List;

/**
 * Function of arity zero over the given state; the list is never copied or cached here.
 */
public final class ListValueGetter extends ArityLambda implements NoArgFunction {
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
