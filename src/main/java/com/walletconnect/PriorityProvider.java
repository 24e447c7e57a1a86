/*
 * Zero-argument lambda that, on each call, reads the PRIORITY entry from the holder's args through
 * ValueUtils.getValue and returns it cast to PriorityEnum.
 */
package com.walletconnect;

import fenbenia.digital.data.dto.wallet.PriorityEnum;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PriorityProvider extends Lambda implements Function0 {
    public final PriorityHolder source;

    public PriorityProvider(PriorityHolder holder) {
        super(0);
        this.source = holder;
    }

    @Override
    public final Object invoke() {
        return (PriorityEnum) ValueUtils.getValue(this.source.args, "PRIORITY");
    }
}
