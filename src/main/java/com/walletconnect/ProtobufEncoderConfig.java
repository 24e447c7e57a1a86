/*
 * Encoder2 singleton; loading the class creates the shared instance, then registers a ProtobufTag
 * annotation mapping with PrimitiveHasher.
 */
package com.walletconnect;

public final class ProtobufEncoderConfig implements Encoder2 {
    public static final ProtobufEncoderConfig instance;

    static {
        ProtobufEncoderConfig protobufEncoderConfig = new ProtobufEncoderConfig();
        instance = protobufEncoderConfig;
        PrimitiveHasher.register(ConversionUtils.singletonMap(ProtobufTag.class, AnnotationHelper.annotate(ConversionUtils.singletonMap(ProtobufTag.class, new ProtobufTagAnnotation(1, ConfigLevel.DEFAULT)), 2, ConfigLevel.DEFAULT)));
    }

    @Override
    public void encode(Object obj, Object obj2) {
        // The casts fail with ClassCastException if the arguments are not an EventPayload and an
        // EncoderContext.
        EventPayload eventPayload = (EventPayload) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        throw null;
    }
}
