/*
 * Provides one shared ValueEncoder instance for EncodedEvent values.
 */
package com.walletconnect;

public final class MessageEncoder implements ValueEncoder {
    public static final MessageEncoder INSTANCE = new MessageEncoder();

    static {
        // Builds the tag annotations for tags 1 to 4; the result is not kept.
        ConfigLevel level = ConfigLevel.DEFAULT;
        PrimitiveHasher.hash(AnnotationMaps.put(EventPayload.class, AnnotationHelper.tagged(AnnotationMaps.put(EventPayload.class, AnnotationHelper.tagged(AnnotationMaps.put(EventPayload.class, AnnotationHelper.tagged(AnnotationMaps.put(EventPayload.class, new ProtobufTagAnnotation(1, level)), 2, level)), 3, level)), 4, level)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The casts require an EncodedEvent and an EncoderContext; other argument types throw
        // ClassCastException here.
        EncodedEvent event = (EncodedEvent) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        throw null;
    }
}
