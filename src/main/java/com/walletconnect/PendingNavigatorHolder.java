package com.walletconnect;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class PendingNavigatorHolder implements NavigatorHost {
    public NavigationTarget navigator;
    public final ArrayList pendingCommands = new ArrayList();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void setNavigator(final FragmentHost2 navigator) {
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.navigator = navigator;
        ArrayList arrayList = this.pendingCommands;
        // Queued batches replay in insertion order on the new navigator, then are cleared so none
        // run twice.
        for (Object pending : arrayList) {
            NavCommand[] commands = (NavCommand[]) pending;
            navigator.applyCommands(commands);
        }
        arrayList.clear();
    }

    @Override
    public final void clearNavigator() {
        // Leaves pendingCommands untouched.
        this.navigator = null;
    }
}
