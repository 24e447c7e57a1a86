/*
 * Encoder that registers itself once with PrimitiveHasher, under a map keyed by EventMessage three
 * levels deep.
 */
package com.walletconnect;

public final class SerializerRegistrar implements Encoder2 {
    public static final SerializerRegistrar INSTANCE = new SerializerRegistrar();

    static {
        Class<EventMessage> innerType = EventMessage.class;
        Class<EventMessage> middleType = EventMessage.class;
        PrimitiveHasher.register(MiscUtils.singletonMap(EventMessage.class, ConversionUtils.newUnmodifiableHolder(MiscUtils.singletonMap(middleType, ConversionUtils.newUnmodifiableHolder(MiscUtils.singletonMap(innerType, new IntegerTag(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object context) {
        EncodableEvent event = (EncodableEvent) obj;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
