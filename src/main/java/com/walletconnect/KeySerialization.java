/*
 * Pairs a key class with a serialization class. The one-argument constructor stores the given key
 * class and always sets the serialization class to ProtoKeyData.
 */
package com.walletconnect;

public abstract class KeySerialization<KeyT extends NatUtil, SerializationT extends ElementValue> {
    public final Class<SerializationT> serializationClass;
    public final Class<KeyT> keyClass;

    public KeySerialization(Class cls) {
        this.keyClass = cls;
        this.serializationClass = (Class<SerializationT>) (Class) ProtoKeyData.class;
    }

    public KeySerialization() {
        throw null;
    }
}
