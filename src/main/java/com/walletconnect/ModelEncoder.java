/*
 * Singleton encoder whose class initializer hashes a one-entry map that tags EventMessage with
 * integer tag 1. encode casts its two arguments to EncodedModel and EncoderContext.
 */
package com.walletconnect;

public final class ModelEncoder implements Encoder2 {
    public static final ModelEncoder INSTANCE = new ModelEncoder();

    static {
        PrimitiveHasher.hash(MiscUtils.singletonMap(EventMessage.class, new IntegerTag(1)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        EncodedModel model = (EncodedModel) value;
        EncoderContext context = (EncoderContext) encoderContext;
        throw null;
    }
}
