package com.walletconnect;

public final class NoOpConsumer extends Lambda implements Function1 {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    public NoOpConsumer() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // Only null-checks the model and returns Unit.
        NullChecks.checkParameter((TotalWalletModel) obj, "it");
        return Unit2.INSTANCE;
    }
}
