/*
 * Encoder singleton whose static block registers an EventPayload map with PrimitiveHasher. That
 * map is built by nesting TagAnnotations.annotate around a ProtobufTagAnnotation, with tags 1 to 4
 * from innermost to outermost, all at the DEFAULT level. encode hands both arguments to configure,
 * which casts them to ProtoMessage and EncoderContext, so any other argument types raise
 * ClassCastException.
 */
package com.walletconnect;

public final class ProtoEncodingConfigurator implements Encoder2 {

    public static final ProtoEncodingConfigurator INSTANCE = new ProtoEncodingConfigurator();

    static {
        Class<EventPayload> messageClass = EventPayload.class;

        ConfigLevel level = ConfigLevel.DEFAULT;

        PrimitiveHasher.register(AnnotationMaps.singletonMap(messageClass,
                TagAnnotations.annotate(AnnotationMaps.singletonMap(messageClass,
                        TagAnnotations.annotate(AnnotationMaps.singletonMap(messageClass,
                                TagAnnotations.annotate(AnnotationMaps.singletonMap(messageClass,
                                        new ProtobufTagAnnotation(1, level)), 2, level)), 3, level)), 4, level)));
    }

    @Override
    public void encode(Object message, Object encoderContext) {
        configure(message, encoderContext);
    }

    public void configure(Object message, Object encoderContext) {
        ProtoMessage protoMessage = (ProtoMessage) message;
        EncoderContext context = (EncoderContext) encoderContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
