package com.walletconnect;

import fenbenia.digital.data.entities.WalletEntity;

/**
 * A shared one-argument function that maps a WalletEntity to its name. Any other argument type
 * throws ClassCastException.
 */
public final class WalletNameSelector extends AbstractLambda implements UnaryFunction {
    public static final WalletNameSelector INSTANCE = new WalletNameSelector();

    public WalletNameSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        WalletEntity walletEntity = (WalletEntity) obj;
        NullChecks.checkNotNullParameter(walletEntity, "it");
        return walletEntity.name;
    }
}
