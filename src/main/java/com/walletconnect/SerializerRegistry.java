/*
 * Singleton Encoder2 whose class initialization hashes, through PrimitiveHasher.hash, an
 * EventMessage binding tagged IntegerTag(1) wrapped in one more binding with index 2; encode
 * expects a TaggedEvent and an EncoderContext.
 */
package com.walletconnect;

public final class SerializerRegistry implements Encoder2 {
    public static final SerializerRegistry INSTANCE = new SerializerRegistry();

    static {
        PrimitiveHasher.hash(MiscUtils.bind(EventMessage.class, ConversionUtils.withIndex(MiscUtils.bind(EventMessage.class, new IntegerTag(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        TaggedEvent event = (TaggedEvent) obj;
        EncoderContext encodingContext = (EncoderContext) obj2;
        throw null;
    }
}
