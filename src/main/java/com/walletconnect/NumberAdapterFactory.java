/*
 * Gson adapter factory that returns the wrapped adapter only when the requested raw type is
 * exactly Number; Integer, Double and all other types get null.
 */
package com.walletconnect;

public final class NumberAdapterFactory implements TypeAdapterFactory2 {
    public final NumberAdapter adapter;

    public NumberAdapterFactory(NumberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        if (typeToken.rawType == Number.class) {
            return (TypeAdapter<T>) this.adapter;
        }
        return null;
    }
}
