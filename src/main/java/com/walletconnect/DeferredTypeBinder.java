/*
 * Singleton Encoder2 whose encode casts both arguments and then throws, writing nothing. Loading
 * the class registers with PrimitiveHasher a map keyed by EventMessage, with five singleton maps
 * nested through holders numbered 5 down to 2 and an IntegerTag of 1 at the centre.
 */
package com.walletconnect;

public final class DeferredTypeBinder implements Encoder2 {
    public static final DeferredTypeBinder INSTANCE = new DeferredTypeBinder();

    @Override // com.walletconnect.Encoder2
    public final void encode(Object obj, Object obj2) {
        EmptyHolder emptyHolder = (EmptyHolder) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        throw null;
    }

    static {
        Class<EventMessage> cls = EventMessage.class;
        PrimitiveHasher.register(MiscUtils.singletonMap(EventMessage.class, ConversionUtils.newUnmodifiableHolder(MiscUtils.singletonMap(cls, ConversionUtils.newUnmodifiableHolder(MiscUtils.singletonMap(cls, ConversionUtils.newUnmodifiableHolder(MiscUtils.singletonMap(cls, ConversionUtils.newUnmodifiableHolder(MiscUtils.singletonMap(cls, new IntegerTag(1)), 2)), 3)), 4)), 5)));
    }
}
