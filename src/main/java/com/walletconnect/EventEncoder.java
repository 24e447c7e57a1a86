/*
 * Singleton encoder whose encode casts its two arguments to PlaceholderHolder3 and EncoderContext.
 * The static block builds a descriptor for EventPayload with protobuf tags 1, 2 and 3, all at the
 * default level.
 */
package com.walletconnect;

public final class EventEncoder implements Encoder2 {
    public static final EventEncoder INSTANCE = new EventEncoder();

    @Override
    public void encode(Object obj, Object obj2) {
        // A wrong argument type fails here with ClassCastException.
        PlaceholderHolder3 placeholderHolder3 = (PlaceholderHolder3) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        throw null;
    }

    static {
        Class<EventPayload> cls = EventPayload.class;
        Class<EventPayload> cls2 = EventPayload.class;
        Class<EventPayload> cls3 = EventPayload.class;
        ConfigLevel configLevel = ConfigLevel.DEFAULT;
        // Tags nest from the inside out: tag 1 is applied first, then 2, then 3.
        PrimitiveHasher.build(ConversionUtils.withAnnotation(cls, AnnotationHelper.withTag(ConversionUtils.withAnnotation(cls2, AnnotationHelper.withTag(ConversionUtils.withAnnotation(cls3, new ProtobufTagAnnotation(1, configLevel)), 2, configLevel)), 3, configLevel)));
    }
}
