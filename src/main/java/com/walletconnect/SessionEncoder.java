/*
 * Singleton Encoder2 whose static initializer registers field descriptors that key EventMessage
 * with an IntegerTag of 1; encode expects a SessionEvent value and an EncoderContext.
 */
package com.walletconnect;

public final class SessionEncoder implements Encoder2 {
    public static final SessionEncoder INSTANCE = new SessionEncoder();

    static {
        Class<EventMessage> cls = EventMessage.class;
        FieldDescriptors.of(MiscUtils.singletonMap(EventMessage.class, ConversionUtils.newUnmodifiableHolder(MiscUtils.singletonMap(cls, new IntegerTag(1)), 2)));
    }

    @Override // com.walletconnect.Encoder2
    public final void encode(Object obj, Object obj2) {
        SessionEvent sessionEvent = (SessionEvent) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        throw null;
    }
}
