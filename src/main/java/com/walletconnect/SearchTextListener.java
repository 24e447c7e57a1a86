package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchTextListener extends Lambda implements Function1 {
    public final RootFragment owner;

    public SearchTextListener(RootFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p0) {
        // The cast requires a String, and the check rejects null before the URL is paired.
        String it = (String) p0;
        Intrinsics.checkNotNullParameter(it, "it");
        int i = RootFragment.START_TAB_INDEX;
        owner.getWalletViewModel().walletConnectRepository.removeSession(it);
        return Unit.INSTANCE;
    }
}
