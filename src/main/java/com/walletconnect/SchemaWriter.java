/*
 * Singleton encoder whose static block builds field descriptors for EventPayload, with three
 * tagged fields. encode forwards both arguments to write, which casts them to EncodedMessage and
 * EncoderContext.
 */
package com.walletconnect;

public final class SchemaWriter implements Encoder2 {
    public static final SchemaWriter instance = new SchemaWriter();

    static {
        Class<EventPayload> aClass = EventPayload.class;
        Class<EventPayload> aClass1 = EventPayload.class;
        Class<EventPayload> aClass2 = EventPayload.class;
        // The same DEFAULT number encoding is used for all three tags.
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        // field descriptors tagged 1, 2 and 3
        FieldDescriptors.describe(AnnotationHelpers.annotate(aClass2, TagHelpers.withTag(AnnotationHelpers.annotate(aClass1, TagHelpers.withTag(AnnotationHelpers.annotate(aClass, new ProtoTag(1, encoding)), 2, encoding)), 3, encoding)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // Same arguments, same order; encode adds no behavior of its own.
        write(value, context);
    }

    public final void write(Object value, Object context) {
        // A value or context of another type fails here with ClassCastException.
        EncodedMessage message = (EncodedMessage) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
