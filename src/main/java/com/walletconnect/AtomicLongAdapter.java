/*
 * Converts AtomicLong values to and from JSON: write unwraps the current value into a Long for the
 * wrapped adapter, and read wraps the Number it returns in a new AtomicLong.
 */
package com.walletconnect;

import java.util.concurrent.atomic.AtomicLong;

public final class AtomicLongAdapter extends TypeAdapter {
    public final TypeAdapter delegate;

    public AtomicLongAdapter(TypeAdapter adapter) {
        this.delegate = adapter;
    }

    @Override
    public final void write(JsonWriter2 writer, Object obj) {
        this.delegate.write(writer, Long.valueOf(((AtomicLong) obj).get()));
    }

    @Override
    public final Object read(JsonReader3 jsonReader3) {
        return new AtomicLong(((Number) this.delegate.read(jsonReader3)).longValue());
    }
}
