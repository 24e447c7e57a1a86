package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BottomSheetShower extends Lambda implements Function1 {

    public final SearchFragment host;

    public BottomSheetShower(SearchFragment searchFragment) {
        super(1);
        this.host = searchFragment;
    }

    /**
     * The argument must be a bottom sheet dialog, or the cast throws. The dialog gets the host's
     * r() and its own f0, and the call returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj) {
        com.google.android.material.bottomsheet.c sheetDialog = (com.google.android.material.bottomsheet.c) obj;
        sheetDialog.l0(this.host.getChildFragmentManager(), sheetDialog.f0);
        return Unit.INSTANCE;
    }
}
