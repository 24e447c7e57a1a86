/*
 * Creates one shared encoder instance for EventRecord values and, when the class loads, registers
 * a nested map keyed by EventPayload with PrimitiveHasher.
 */
package com.walletconnect;

public final class EventEncoderRegistry implements Encoder2 {
    public static final EventEncoderRegistry INSTANCE;

    static {
        EventEncoderRegistry eventEncoderRegistry = new EventEncoderRegistry();
        INSTANCE = eventEncoderRegistry;
        // Registers the same structure as EncoderRegistry: tag 1 innermost, then annotate layers
        // with 2 and 3 at ConfigLevel.DEFAULT; this runs once per class load, after INSTANCE is
        // set.
        PrimitiveHasher.register(ConversionUtils.singletonMap(EventPayload.class, AnnotationHelper.annotate(ConversionUtils.singletonMap(EventPayload.class, AnnotationHelper.annotate(ConversionUtils.singletonMap(EventPayload.class, new ProtobufTagAnnotation(1, ConfigLevel.DEFAULT)), 2, ConfigLevel.DEFAULT)), 3, ConfigLevel.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EventRecord eventRecord = (EventRecord) obj;
        EncoderContext valueObjectEncoderContext = (EncoderContext) obj2;
        throw null;
    }
}
