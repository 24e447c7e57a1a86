package com.walletconnect;

import java.util.List;

public final class ListResultHandler extends om3 implements ng2 {
    public final WalletsNotFoundFragment fragment;

    public ListResultHandler(WalletsNotFoundFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * Expects a List, so any other argument fails the cast. Replaces the adapter items.
     */
    @Override
    public final Object invoke(Object value) {
        List list = (List) value;
        int stability = WalletsNotFoundFragment.stability;
        ((WalletNetworkAdapter) this.fragment.adapterLazy.getValue()).setItems(list);
        return u87.a;
    }
}
