/*
 * Shows a long toast whose text is the string resource id it receives, looked up through the
 * fragment.
 */
package com.walletconnect;

import android.content.Context;
import android.widget.Toast;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowToastOnResult extends Lambda implements Function1 {
    public ShowToastOnResult(RestoreFromDriveFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        Integer it = (Integer) o;
        // requireContext throws if the fragment is not attached, so this must run while it is
        // attached.
        Context context = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // The Integer is used as a string resource id passed to getString.
        Toast.makeText(context, this.fragment.getString(it.intValue()), Toast.LENGTH_LONG)
                .show();
        return Unit.INSTANCE;
    }

	public final com.walletconnect.RestoreFromDriveFragment fragment;
}
