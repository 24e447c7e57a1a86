/*
 * Registers a field descriptor for EventPayload with tag 1 at the default config level, nested
 * under tag 2, once when the class loads. The shared INSTANCE implements Encoder2, and encode
 * throws a NullPointerException right after casting its two arguments.
 */
package com.walletconnect;

public final class ProtoSchema implements Encoder2 {
    public static final ProtoSchema INSTANCE = new ProtoSchema();

    static {
        Class<EventPayload> payloadType = EventPayload.class;
        Class<EventPayload> payloadType1 = EventPayload.class;
        ConfigLevel level = ConfigLevel.DEFAULT;
        FieldDescriptors.build(ConversionUtils.singletonMap(payloadType1, TagOptions.withTag(ConversionUtils.singletonMap(payloadType, new FieldTag(1, level)), 2, level)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ProtoMessage message = (ProtoMessage) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        throw null;
    }
}
