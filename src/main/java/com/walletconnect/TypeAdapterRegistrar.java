/*
 * Encoder registered as a singleton for MessageRecord values, whose class initializer builds
 * nested tag holders for EventMessage.
 */
package com.walletconnect;

public final class TypeAdapterRegistrar implements Encoder2 {

    public static final TypeAdapterRegistrar INSTANCE =
            new TypeAdapterRegistrar();

    @Override
    public final void encode(Object value, Object encoder) {
        MessageRecord message = (MessageRecord) value;
        EncoderContext encoderContext = (EncoderContext) encoder;
        throw null;
    }

    static {
        // Runs once at class load. EventMessage is paired with IntegerTag(1), that map is wrapped
        // in an unmodifiable holder with 2, and the result is wrapped again with 3 before being
        // passed to PrimitiveHasher.hash.
        PrimitiveHasher.hash(
                MiscUtils.singletonMap(
                        EventMessage.class,
                        ConversionUtils.newUnmodifiableHolder(
                                MiscUtils.singletonMap(
                                        EventMessage.class,
                                        ConversionUtils.newUnmodifiableHolder(
                                                MiscUtils.singletonMap(EventMessage.class, new IntegerTag(1)), 2)),
                                3)));
    }
}
