/*
 * Maps classes to TypeFactory instances. The constructor keeps the map reference it is given, and
 * Builder collects entries in a HashMap with an initial capacity of three.
 */
package com.walletconnect;

import java.util.HashMap;
import java.util.Map;

public final class ViewModelFactoryMap implements TypeFactoryMap {

    public final Map<Class<? extends MappedType>, TypeFactory> factories;

    public ViewModelFactoryMap(Map<Class<? extends MappedType>, TypeFactory> map) {
        this.factories = map;
    }

    public static final class Builder {

        public final HashMap factories;

        public Builder() {
            this.factories = new HashMap<>(3);
        }

        /**
         * A repeated class replaces its earlier factory; the method returns this so calls can be
         * chained.
         */
        public final Builder put(Class cls, TypeFactory factory) {
            this.factories.put(cls, factory);
            return this;
        }
    }
}
