package com.walletconnect;

public final class ModulePackageFragment extends fr4 {
    public ModulePackageFragment(f84 module, fc2 fqName) {
        super(module, fqName);
        // Both arguments are checked after super has already received them.
        d23.f(module, "module");
        d23.f(fqName, "fqName");
    }

    @Override
    public final h34 p() {
        return h34.b.b;
    }
}
