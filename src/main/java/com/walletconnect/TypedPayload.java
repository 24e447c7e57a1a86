/*
 * Typed item that wraps one string payload; getType always returns the same fixed constant.
 */
package com.walletconnect;

public final class TypedPayload implements TypedItem {

    public final String payload;

    public TypedPayload(String str) {
        this.payload = str;
    }

    @Override
    public final int getType() {
        return 1852994675;
    }
}
