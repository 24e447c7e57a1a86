/*
 * Creates one shared instance. When the class is initialised it registers with StaticData a
 * three-level nested map keyed by EventMessage.class at each level: the outer two levels are
 * unmodifiable holders tagged 3 and 2, and the innermost value is IntegerTag(1).
 */
package com.walletconnect;

public final class SerializersRegistrar implements Encoder2 {
    public static final SerializersRegistrar INSTANCE;

    static {
        SerializersRegistrar serializersRegistrar = new SerializersRegistrar();
        INSTANCE = serializersRegistrar;

        Class<EventMessage> eventMessage = EventMessage.class;
        Class<EventMessage> middleKey = EventMessage.class;
        StaticData.register(MiscUtils.singletonMap(EventMessage.class, ConversionUtils.newUnmodifiableHolder(MiscUtils.singletonMap(middleKey, ConversionUtils.newUnmodifiableHolder(MiscUtils.singletonMap(eventMessage, new IntegerTag(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object o, Object o2) {
        MessageValue message = (MessageValue) o;
        EncoderContext encoderContext = (EncoderContext) o2;
        throw null;
    }
}
