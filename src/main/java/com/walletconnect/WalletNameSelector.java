/*
 * Singleton one-argument Kotlin function that maps a WalletEntity to its name, for use wherever a
 * Function1 selector is expected.
 */
package com.walletconnect;

import fenbenia.digital.data.entities.WalletEntity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WalletNameSelector extends Lambda implements Function1 {
    public static final WalletNameSelector INSTANCE = new WalletNameSelector();

    public WalletNameSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a WalletEntity fails this cast with a ClassCastException, and a
        // null fails the check below.
        WalletEntity walletEntity = (WalletEntity) obj;
        Intrinsics.checkNotNullParameter(walletEntity, "it");
        return walletEntity.getName();
    }
}
