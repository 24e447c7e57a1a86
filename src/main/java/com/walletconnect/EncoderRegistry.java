/*
 * Creates one shared encoder instance and, when the class loads, registers a nested map keyed by
 * EventPayload with PrimitiveHasher.
 */
package com.walletconnect;

public final class EncoderRegistry implements Encoder2 {
    public static final EncoderRegistry INSTANCE;

    static {
        EncoderRegistry encoderRegistry = new EncoderRegistry();
        INSTANCE = encoderRegistry;
        // The map is built from the inside out: the innermost singletonMap holds a
        // ProtobufTagAnnotation with tag 1, and each outer singletonMap wraps the previous one
        // through AnnotationHelper.annotate with 2 and then 3, all at ConfigLevel.DEFAULT.
        PrimitiveHasher.register(ConversionUtils.singletonMap(EventPayload.class, AnnotationHelper.annotate(ConversionUtils.singletonMap(EventPayload.class, AnnotationHelper.annotate(ConversionUtils.singletonMap(EventPayload.class, new ProtobufTagAnnotation(1, ConfigLevel.DEFAULT)), 2, ConfigLevel.DEFAULT)), 3, ConfigLevel.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ValueRecord valueRecord = (ValueRecord) obj;
        EncoderContext valueObjectEncoderContext = (EncoderContext) obj2;
        throw null;
    }
}
