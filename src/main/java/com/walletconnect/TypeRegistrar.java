/*
 * Singleton vj4 whose static initializer passes PrimitiveHasher.g a one-entry map from ym8.class
 * to a zl8 built from 1 and sm8.DEFAULT.
 */
package com.walletconnect;

public final class TypeRegistrar implements vj4 {

    public static final TypeRegistrar INSTANCE = new TypeRegistrar();

    static {
        Class<ym8> payloadClass = ym8.class;
        sm8 level = sm8.DEFAULT;
        PrimitiveHasher.g(ConversionUtils.singletonMap(payloadClass, new zl8(1, level)));
    }

    @Override
    public final void a(Object obj, Object encoderContext) {
        bl9 value = (bl9) obj;
        wj4 context = (wj4) encoderContext;
        throw null;
    }
}
