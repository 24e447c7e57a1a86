/*
 * Singleton Encoder2 for EventBatch values; loading the class registers one ProtobufTagAnnotation
 * with tag 1 for EventPayload with PrimitiveHasher.
 */
package com.walletconnect;

public final class SingleTypeRegistry implements Encoder2 {
    public static final SingleTypeRegistry instance;

    static {
        SingleTypeRegistry singleTypeRegistry = new SingleTypeRegistry();
        instance = singleTypeRegistry;
        PrimitiveHasher.register(ConversionUtils.singletonMap(EventPayload.class, new ProtobufTagAnnotation(1, ConfigLevel.DEFAULT)));
    }

    @Override // com.walletconnect.Encoder2
    public final void encode(Object value, Object context) {
        // value must be an EventBatch and context an EncoderContext, or these casts throw
        // ClassCastException.
        EventBatch eventBatch = (EventBatch) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
