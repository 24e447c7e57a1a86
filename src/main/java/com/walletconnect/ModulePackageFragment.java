/*
 * Passes a module and fqName to fr4 after non-null checks; p() returns the fixed h34.b.b value.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class ModulePackageFragment extends fr4 {
    public ModulePackageFragment(f84 module, fc2 fqName) {
        super(module, fqName);
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(fqName, "fqName");
    }

    @Override
    public final h34 p() {
        return h34.b.b;
    }
}
