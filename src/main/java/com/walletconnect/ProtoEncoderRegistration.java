/*
 * Singleton Encoder2 whose static initializer registers protobuf tag data for EventPayload with
 * PrimitiveHasher.
 */
package com.walletconnect;

public final class ProtoEncoderRegistration implements Encoder2 {
    public static final ProtoEncoderRegistration INSTANCE = new ProtoEncoderRegistration();

    @Override
    public final void encode(Object value, Object encoderContext) {
        EncodedEvent payload = (EncodedEvent) value;
        EncoderContext context = (EncoderContext) encoderContext;
        throw null;
    }

    static {
        // Runs once, when the class is first initialized, for example on the first read of
        // INSTANCE. The inner map gives EventPayload tag 1, and withTag then adds 2, both at
        // ConfigLevel.DEFAULT.
        PrimitiveHasher.register(ConversionUtils.singletonMap(EventPayload.class,
                AnnotationHelper.withTag(ConversionUtils.singletonMap(EventPayload.class,
                        new ProtobufTagAnnotation(1, ConfigLevel.DEFAULT)), 2, ConfigLevel.DEFAULT)));
    }
}
