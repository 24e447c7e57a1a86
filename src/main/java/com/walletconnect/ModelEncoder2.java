/*
 * Singleton Encoder2 that registers an EventMessage field mapping with FieldRegistry when the
 * class is loaded.
 */
package com.walletconnect;

public final class ModelEncoder2 implements Encoder2 {
    public static final ModelEncoder2 INSTANCE = new ModelEncoder2();

    static {
        Class<EventMessage> c = EventMessage.class;
        // Runs once at class initialization, after INSTANCE is created, since static initializers
        // run in textual order.
        FieldRegistry.register(MiscUtils.singletonMap(EventMessage.class, PrimitiveHasher.hash(MiscUtils.singletonMap(c, new IntegerTag(1)), 2)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Checks both argument types, then always fails.
        ObjectWriter writer = (ObjectWriter) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
