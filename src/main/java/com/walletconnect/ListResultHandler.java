/*
 * Kotlin callback that takes a List and passes it as the new item set to the fragment's
 * WalletNetworkAdapter, read from adapterLazy.
 */
package com.walletconnect;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ListResultHandler extends Lambda implements Function1 {
    public final WalletsNotFoundFragment fragment;

    public ListResultHandler(WalletsNotFoundFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // A non-List argument throws ClassCastException.
        List list = (List) value;
        int stability = WalletsNotFoundFragment.stability;
        ((WalletNetworkAdapter) this.fragment.adapterLazy.getValue()).setItems(list);
        return Unit.INSTANCE;
    }
}
