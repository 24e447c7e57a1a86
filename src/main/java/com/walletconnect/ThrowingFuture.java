/*
 * Value provider that never yields a value: each getOrThrow call throws a DecodeException carrying
 * the stored message.
 */
package com.walletconnect;

public final class ThrowingFuture implements ValueProvider5<Object> {
    public final String message;

    public ThrowingFuture(String message) {
        this.message = message;
    }

    @Override
    public final Object getOrThrow() {
        throw new DecodeException(this.message);
    }
}
