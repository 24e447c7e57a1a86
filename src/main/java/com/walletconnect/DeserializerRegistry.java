/*
 * Singleton Encoder2 whose class initialization feeds PrimitiveHasher.hash six nested EventMessage
 * bindings. The innermost binding carries IntegerTag(1), and each outer bind wraps the previous
 * one through ConversionUtils.withIndex with index 2, then 3, 4, 5 and finally 6.
 */
package com.walletconnect;

public final class DeserializerRegistry implements Encoder2 {
    public static final DeserializerRegistry INSTANCE = new DeserializerRegistry();

    static {
        PrimitiveHasher.hash(MiscUtils.bind(EventMessage.class,
                ConversionUtils.withIndex(MiscUtils.bind(EventMessage.class,
                        ConversionUtils.withIndex(MiscUtils.bind(EventMessage.class,
                                ConversionUtils.withIndex(MiscUtils.bind(EventMessage.class,
                                        ConversionUtils.withIndex(MiscUtils.bind(EventMessage.class,
                                                ConversionUtils.withIndex(MiscUtils.bind(EventMessage.class, new IntegerTag(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EmptyPlaceholder2 clock = (EmptyPlaceholder2) obj;
        EncoderContext deserializationContext = (EncoderContext) obj2;
        throw null;
    }
}
