/*
 * Encoder registered as a singleton for SessionPayload values, whose class initializer builds
 * nested tag annotations for EventPayload.
 */
package com.walletconnect;

public final class SchemaBuilderRegistrar implements Encoder2 {

    public static final SchemaBuilderRegistrar INSTANCE =
            new SchemaBuilderRegistrar();

    @Override
    public final void encode(Object value, Object encoder) {
        SessionPayload sessionPayload = (SessionPayload) value;
        EncoderContext encoderContext = (EncoderContext) encoder;
        throw null;
    }

    static {
        // Runs once at class load. The innermost map pairs EventPayload with
        // ProtobufTagAnnotation(1, DEFAULT), and each of the three outer layers wraps the previous
        // map with tags 2, 3 and 4 at DEFAULT level before PrimitiveHasher.hash receives the
        // result.
        PrimitiveHasher.hash(
                ConversionUtils.singletonMap(
                        EventPayload.class,
                        AnnotationHelper.wrap(
                                ConversionUtils.singletonMap(
                                        EventPayload.class,
                                        AnnotationHelper.wrap(
                                                ConversionUtils.singletonMap(
                                                        EventPayload.class,
                                                        AnnotationHelper.wrap(
                                                                ConversionUtils.singletonMap(
                                                                        EventPayload.class,
                                                                        new ProtobufTagAnnotation(
                                                                                1, ConfigLevel.DEFAULT)),
                                                                2, ConfigLevel.DEFAULT)),
                                                3, ConfigLevel.DEFAULT)),
                                4, ConfigLevel.DEFAULT)));
    }
}
