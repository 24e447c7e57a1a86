/*
 * Immutable pair of the application context and a Cicerone holder typed to Router; the constructor
 * rejects null for either argument through Kotlin's null checks.
 */
package com.walletconnect;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

import com.github.terrakok.cicerone.Cicerone;

public final class CiceroneHolder {

    public final Context appContext;

    public final Cicerone<Router> cicerone;

    public CiceroneHolder(Context appContext, Cicerone<Router> cicerone) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(cicerone, "cicerone");
        this.appContext = appContext;
        this.cicerone = cicerone;
    }
}
