/*
 * Supplies a deserializer's empty value in place of null input, delegating each request to the
 * wrapped ValueDeserializer with the current context.
 */
package com.walletconnect;

import java.io.Serializable;

public final class EmptyValueNullProvider implements NullValueProvider, Serializable {
    public final ValueDeserializer<?> valueSource;

    public EmptyValueNullProvider(ValueDeserializer<?> valueSource) {
        this.valueSource = valueSource;
    }

    @Override
    public final Object getNullValue(DeserializationContext ctxt) {
        return valueSource.getEmptyValue(ctxt);
    }
}
