/*
 * Ignores its Unit argument and asks the backups fragment to start drive sign-in, then returns
 * Unit.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RefreshAction extends Lambda implements Function1 {
    public final AvailableBackupsFragment fragment;

    public RefreshAction(AvailableBackupsFragment availableBackupsFragment) {
        super(1);
        this.fragment = availableBackupsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-null argument that is not a Unit throws ClassCastException here.
        Unit unit = (Unit) obj;
        this.fragment.requestDriveSignIn();
        return Unit.INSTANCE;
    }
}
