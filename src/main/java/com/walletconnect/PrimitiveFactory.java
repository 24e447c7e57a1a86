/*
 * Base for factories that build a primitive of the recorded class from a KeyProtoT object;
 * subclasses implement createPrimitive, which may throw GeneralSecurityException.
 */
package com.walletconnect;

import java.security.GeneralSecurityException;

public abstract class PrimitiveFactory<PrimitiveT, KeyProtoT extends com.google.crypto.tink.shaded.protobuf.y> {
    public final Class<PrimitiveT> primitiveClass;

    public PrimitiveFactory(Class<PrimitiveT> cls) {
        this.primitiveClass = cls;
    }

    public abstract PrimitiveT createPrimitive(KeyProtoT keyProto) throws GeneralSecurityException;
}
