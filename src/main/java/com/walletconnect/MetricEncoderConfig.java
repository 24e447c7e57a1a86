/*
 * Singleton encoder registered for MetricRecord values written through an EncoderContext. Its
 * static block builds a three-level field descriptor that is not stored.
 */
package com.walletconnect;

public final class MetricEncoderConfig implements Encoder2 {
    /**
     * One shared instance; the class holds no fields of its own.
     */
    public static final MetricEncoderConfig CONFIG = new MetricEncoderConfig();

    static {
        // Builds a field descriptor tagged 1, 2 and 3; the result is not kept.
        Class<ProtoField> type1 = ProtoField.class;
        Class<ProtoField> type2 = ProtoField.class;
        Class<ProtoField> type3 = ProtoField.class;
        FieldEncoding encoding = FieldEncoding.DEFAULT;
        FieldDescriptors.create(AnnotationMaps.singleton(type3, ProtoAnnotations.withTag(AnnotationMaps.singleton(type2, ProtoAnnotations.withTag(AnnotationMaps.singleton(type1, new ProtoFieldImpl(1, encoding)), 2, encoding)), 3, encoding)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Both arguments are cast first, so a wrong argument type fails with ClassCastException.
        MetricRecord record = (MetricRecord) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
