/*
 * Builds screens keyed "MintingDialog", creating a fresh MintingDialog on each call and handing it
 * the stored callback. The framework factory argument must be non-null but is otherwise unused.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MintingDialogFactory implements FragmentFactory {
    public final Function0<Unit> dismissAction;

    public MintingDialogFactory(Function0<Unit> mintActionInvoker) {
        this.dismissAction = mintActionInvoker;
    }

    @Override // com.walletconnect.FragmentFactory
    public final androidx.fragment.app.Fragment createFragment(androidx.fragment.app.FragmentFactory oVar) {
        Intrinsics.checkNotNullParameter(oVar, "factory");
        // Each call builds a new dialog, and every dialog shares the same callback instance.
        return new MintingDialog(this.dismissAction);
    }

    public final void onDismiss() {
    }

    @Override // com.walletconnect.FragmentFactory
    public final String getScreenKey() {
        return "MintingDialog";
    }
}
