/*
 * No-argument Kotlin function that, each time it is invoked, combines the b() and d() values of
 * its ValueSource through ValueCombiner.combine and returns the result.
 */
package com.walletconnect;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultValueProvider extends Lambda implements Function0 {
    public final ValueSource provider;

    public DefaultValueProvider(ValueSource valueSource) {
        super(0);
        this.provider = valueSource;
    }

    @Override
    public final Object invoke() {
        ValueSpec valueSpec = this.provider;
        return ValueCombiner.combine(valueSpec.b(), valueSpec.d());
    }
}
