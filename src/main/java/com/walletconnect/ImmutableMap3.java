/*
 * Abstract base whose nested RegularImmutableMap wraps a map and an optional HashMap index; the
 * shared EMPTY instance wraps Collections.emptyMap with no index, and ABSENT is a unique sentinel
 * object.
 */
package com.walletconnect;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class ImmutableMap3 {
    public static final class RegularImmutableMap extends ImmutableMap3 implements Serializable {
        public static final RegularImmutableMap EMPTY;
        public static final Object ABSENT = new Object();
        public final Map<?, ?> map;
        /**
         * Transient, so serialization drops the index and a deserialized instance holds null here,
         * just as the one-argument constructor leaves it.
         */
        public final transient Map<Object, Object> index;

        static {
            Map emptyMap = Collections.emptyMap();
            RegularImmutableMap regularImmutableMap = new RegularImmutableMap(emptyMap);
            EMPTY = regularImmutableMap;
        }

        public RegularImmutableMap(Map map, HashMap hashMap) {
            this.map = map;
            this.index = hashMap;
        }

        public RegularImmutableMap(Map<?, ?> map) {
            this.map = map;
            this.index = null;
        }
    }
}
