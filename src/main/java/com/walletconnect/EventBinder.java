/*
 * Singleton Encoder2 for EventMessage values, whose static initializer builds a field descriptor
 * from ProtobufProperty maps that carry integer tags 1 and 2.
 */
package com.walletconnect;

public final class EventBinder implements Encoder2 {
    /**
     * Shared instance, since the class holds no state of its own.
     */
    public static final EventBinder INSTANCE = new EventBinder();

    static {
        Class<ProtobufProperty> propertyType = ProtobufProperty.class;
        FieldDescriptorFactory.create(AnnotationMapUtils.propertyMap(ProtobufProperty.class, FieldDescriptorUtils.withTag(AnnotationMapUtils.propertyMap(propertyType, new IntegerTag(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EventMessage eventMessage = (EventMessage) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        throw null;
    }
}
