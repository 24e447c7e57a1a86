/*
 * Holds the current navigator for cicerone navigation and keeps a list of command batches queued
 * for when one is attached.
 */
package com.walletconnect;

import android.os.Handler;
import android.os.Looper;

import com.github.terrakok.cicerone.Command;
import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class PendingNavigatorHolder implements NavigatorHolder {
    public Navigator navigator;
    public final ArrayList pendingCommands = new ArrayList();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void setNavigator(final Navigator navigator) {
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.navigator = navigator;
        ArrayList arrayList = this.pendingCommands;
        // Queued batches are replayed on the new navigator in list order, then the queue is
        // emptied so that no batch runs twice.
        for (Object pending : arrayList) {
            Command[] commands = (Command[]) pending;
            navigator.applyCommands(commands);
        }
        arrayList.clear();
    }

    @Override
    public final void removeNavigator() {
        // This only detaches the navigator; any queued batches stay untouched until the next
        // setNavigator.
        this.navigator = null;
    }
}
