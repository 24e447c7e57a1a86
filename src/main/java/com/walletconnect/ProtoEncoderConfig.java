/*
 * An Encoder2 singleton whose static initializer builds nested singleton maps keyed by
 * ProtobufField.class. Tag 1 is created directly, and tags 2, 3 and 4 wrap around it through
 * AnnotationHelper.withTag, all at ConfigLevel.DEFAULT. The outermost map is then passed to
 * PrimitiveHasher.build.
 */
package com.walletconnect;

public final class ProtoEncoderConfig implements Encoder2 {
    public static final ProtoEncoderConfig INSTANCE = new ProtoEncoderConfig();

    static {
        ConfigLevel configLevel = ConfigLevel.DEFAULT;
        PrimitiveHasher.build(ConversionUtils.singletonMap(ProtobufField.class, AnnotationHelper.withTag(ConversionUtils.singletonMap(ProtobufField.class, AnnotationHelper.withTag(ConversionUtils.singletonMap(ProtobufField.class, AnnotationHelper.withTag(ConversionUtils.singletonMap(ProtobufField.class, new ProtobufTagAnnotation(1, configLevel)), 2, configLevel)), 3, configLevel)), 4, configLevel)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ProtoPayload payload = (ProtoPayload) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        throw null;
    }
}
