/*
 * Singleton Encoder2 whose static setup registers a mapping for EventPayload with PrimitiveHasher.
 * The mapping is built by nesting annotate calls around a ProtobufTagAnnotation, giving tags 1
 * through 5, each with ConfigLevel.DEFAULT.
 */
package com.walletconnect;

public final class MetricsConfig implements Encoder2 {
    public static final MetricsConfig instance;

    static {
        // The instance is created and the registration runs once, when the class is first
        // initialized.
        MetricsConfig metricsConfig = new MetricsConfig();
        instance = metricsConfig;
        PrimitiveHasher.register(ConversionUtils.singletonMap(EventPayload.class, AnnotationHelper.annotate(ConversionUtils.singletonMap(EventPayload.class, AnnotationHelper.annotate(ConversionUtils.singletonMap(EventPayload.class, AnnotationHelper.annotate(ConversionUtils.singletonMap(EventPayload.class, AnnotationHelper.annotate(ConversionUtils.singletonMap(EventPayload.class, new ProtobufTagAnnotation(1, ConfigLevel.DEFAULT)),2, ConfigLevel.DEFAULT)),3, ConfigLevel.DEFAULT)),4, ConfigLevel.DEFAULT)),5, ConfigLevel.DEFAULT)));
    }

    @Override // com.walletconnect.Encoder2
    public final void encode(Object value, Object context) {
        // value must be an EmptyHolder10 and context an EncoderContext, or these casts throw
        // ClassCastException.
        EmptyHolder10 payload = (EmptyHolder10) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
