/*
 * Represents a named option with a default value and an updater that feeds a value into a
 * MessageDigest. Identity depends only on the key: equals and hashCode use the key string, so two
 * options with the same key and different defaults are equal.
 */
package com.walletconnect;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option<T> {
    /**
     * Updater that writes nothing to the digest; of() uses it for every option it creates.
     */
    public static final Updater<Object> NO_UPDATER = new Updater<Object>() {
        @Override // com.walletconnect.Option.Updater
        public final void update(byte[] bArr, Object t, MessageDigest messageDigest) {
        }
    };
    public final T defaultValue;
    /**
     * volatile, so a byte array stored by one thread becomes visible to readers on other threads.
     */
    public volatile byte[] keyBytes;
    public final String key;
    public final Updater<T> updater;

    public interface Updater<T> {
        void update(byte[] bArr, T t, MessageDigest messageDigest);
    }

    public Option(String key, T defaultValue, Updater<T> updater) {
        // TextUtils.isEmpty is true for both null and "", so either key is rejected with
        // IllegalArgumentException.
        if (!TextUtils.isEmpty(key)) {
            this.key = key;
            this.defaultValue = defaultValue;
            this.updater = updater;
            return;
        }
        throw new IllegalArgumentException("Must not be null or empty");
    }

    public static <T> Option<T> of(T defaultValue, String key) {
        return new Option<>(key, defaultValue, (Updater<T>) NO_UPDATER);
    }

    public final boolean equals(Object o) {
        if (!(o instanceof Option)) {
            return false;
        }
        // Any Option with the same key matches, whatever its type parameter or default value.
        return this.key.equals(((Option) o).key);
    }

    public final int hashCode() {
        return this.key.hashCode();
    }

    public final String toString() {
        return CodecHelpers.appendBoth(new StringBuilder("Option{key='"), this.key, "'}");
    }
}
