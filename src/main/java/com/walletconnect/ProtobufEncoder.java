/*
 * Shares one encoder through INSTANCE; class initialization also passes a map nested five deep,
 * keyed by the EventMessage class and numbered 1 to 5, to PrimitiveHasher.hash and discards the
 * result. encode casts its arguments to a ProtoMessage and an EncoderContext and writes no field.
 */
package com.walletconnect;

public final class ProtobufEncoder implements EncoderContext2 {
    public static final ProtobufEncoder INSTANCE;

    static {
        Class cls = EventMessage.class;
        INSTANCE = new ProtobufEncoder();
        PrimitiveHasher.hash(MiscUtils.singletonMap(EventMessage.class, ConversionUtils.newUnmodifiableHolder(MiscUtils.singletonMap(cls, ConversionUtils.newUnmodifiableHolder(MiscUtils.singletonMap(cls, ConversionUtils.newUnmodifiableHolder(MiscUtils.singletonMap(cls, ConversionUtils.newUnmodifiableHolder(MiscUtils.singletonMap(cls, new IntegerTag(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ProtoMessage protoMessage = (ProtoMessage) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        throw null;
    }
}
