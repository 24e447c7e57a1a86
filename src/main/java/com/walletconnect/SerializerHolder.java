/*
 * Singleton Encoder2 meant for EventMessage values with an EncoderContext. Loading the class
 * builds a descriptor through Descriptors.build from a FieldTag wrapping IntegerTag 1 with ordinal
 * 2.
 */
package com.walletconnect;

public final class SerializerHolder implements Encoder2 {
    public static final SerializerHolder INSTANCE = new SerializerHolder();

    static {
        Class<FieldTag> tagClass = FieldTag.class;
        Descriptors.build(AnnotationHelpers.wrap(FieldTag.class, TagUtils.withOrdinal(AnnotationHelpers.wrap(tagClass, new IntegerTag(1)), 2)));
    }

    @Override // com.walletconnect.Encoder2
    public final void encode(Object obj, Object obj2) {
        // The arguments are cast without a check, so other types throw ClassCastException first.
        EventMessage eventMessage = (EventMessage) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        throw null;
    }
}
