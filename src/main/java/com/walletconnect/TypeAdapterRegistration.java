/*
 * Registers a nested tag mapping for EventMessage with PrimitiveHasher once, when the class loads,
 * and exposes one shared encoder instance.
 */
package com.walletconnect;

public final class TypeAdapterRegistration implements ValueEncoder {
    public static final TypeAdapterRegistration INSTANCE = new TypeAdapterRegistration();

    static {
        Class<EventMessage> firstType = EventMessage.class;
        Class<EventMessage> secondType = EventMessage.class;
        Class<EventMessage> thirdType = EventMessage.class;
        // Builds from the inside out: IntegerTag(1) under EventMessage, then wrapped with tags 2,
        // 3 and 4, each keyed by EventMessage again.
        PrimitiveHasher.register(MiscUtils.singletonMap(EventMessage.class, TagBuilder.withTag(MiscUtils.singletonMap(thirdType, TagBuilder.withTag(MiscUtils.singletonMap(secondType, TagBuilder.withTag(MiscUtils.singletonMap(firstType, new IntegerTag(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object value, Object target) {
        EncodedValue encodedValue = (EncodedValue) value;
        EncoderContext encoderContext = (EncoderContext) target;
        throw null;
    }
}
