/*
 * Holds one shared encoder instance. Loading the class also registers with PrimitiveHasher a map
 * keyed by FieldAnnotation.
 */
package com.walletconnect;

public final class NoOpEncoder implements Encoder2 {
    public static final NoOpEncoder instance;

    static {
        NoOpEncoder noOpEncoder = new NoOpEncoder();
        instance = noOpEncoder;
        // The map nests four levels under FieldAnnotation: an IntegerTag(1) innermost, wrapped in
        // holders given 2, 3 and 4 going outward.
        PrimitiveHasher.register(MiscUtils.singletonMap(FieldAnnotation.class, ConversionUtils.newUnmodifiableHolder(MiscUtils.singletonMap(FieldAnnotation.class, ConversionUtils.newUnmodifiableHolder(MiscUtils.singletonMap(FieldAnnotation.class, ConversionUtils.newUnmodifiableHolder(MiscUtils.singletonMap(FieldAnnotation.class, new IntegerTag(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EventMessage eventMessage = (EventMessage) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        throw null;
    }
}
