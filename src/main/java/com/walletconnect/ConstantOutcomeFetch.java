/*
 * Returns a fixed result of an empty Kotlin list paired with false, whatever the forced flag is.
 * The fetcher and supplier are passed straight to the base class.
 */
package com.walletconnect;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class ConstantOutcomeFetch extends ValueFetcher.Base<Object> {
    public final Object defaultValue = EmptyList.INSTANCE;

    public ConstantOutcomeFetch(ValueFetcher valueFetcher, Function0 supplier) {
        super(valueFetcher, supplier);
    }

    @Override
    public final ValueFetcher.Result<Object> buildResult(boolean forced) {
        return new ValueFetcher.Result<>(this.defaultValue, false);
    }
}
