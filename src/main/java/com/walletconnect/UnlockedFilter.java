package com.walletconnect;

public final class UnlockedFilter extends Lambda implements Function1 {
    public static final UnlockedFilter INSTANCE = new UnlockedFilter();

    public UnlockedFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // Keeps only declarations that are not static.
        Declaration declaration = (MemberDeclaration) obj;
        NullChecks.checkParameter(declaration, "it");
        return !declaration.isStatic();
    }
}
