/*
 * Supplies a preset error dialog as a fragment under the fixed screen key "ErrorDialog", and
 * returns the same instance on every createFragment call.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorDialogFragmentProvider implements FragmentFactory {
    public final ErrorDialog dialog;
    public final String fragmentTag;

    public ErrorDialogFragmentProvider(DialogConfig DialogConfig) {
        this.dialog = DialogConfig;
        this.fragmentTag = "ErrorDialog";
    }

    @Override // com.walletconnect.FragmentFactory
    public final androidx.fragment.app.Fragment createFragment(androidx.fragment.app.FragmentFactory oVar) {
        // The factory must not be null, but nothing else uses it.
        Intrinsics.checkNotNullParameter(oVar, "factory");
        return this.dialog;
    }

    @Override // com.walletconnect.FragmentFactory
    public final String getScreenKey() {
        return this.fragmentTag;
    }

    public final void release() {
    }
}
