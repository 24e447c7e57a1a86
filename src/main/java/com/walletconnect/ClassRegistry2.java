/*
 * Pairs a class object with a value handler for that type, next to an untyped list of entries.
 */
package com.walletconnect;

import java.util.ArrayList;

public final class ClassRegistry2 {
    public final ArrayList entries = new ArrayList();

    public static final class TypedEntry<T> {
        public final Class<T> type;
        public final ValueHandler<T> handler;

        public TypedEntry(Class<T> type, ValueHandler<T> handler) {
            this.type = type;
            this.handler = handler;
        }
    }
}
