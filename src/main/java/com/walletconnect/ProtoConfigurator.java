/*
 * Exposes one shared Encoder2 instance and, when the class loads, builds field descriptors from
 * ProtoField annotation maps under the default tag encoding.
 */
package com.walletconnect;

public final class ProtoConfigurator implements Encoder2 {
    public static final ProtoConfigurator INSTANCE = new ProtoConfigurator();

    // field descriptors tagged 1 to 5
    static {
        TagEncoding encoding = TagEncoding.DEFAULT;
        // The innermost call makes the tag 1 field and each enclosing append adds the next tag, so
        // the nesting order yields tags 1 through 5.
        FieldDescriptors.create(AnnotationMaps.of(ProtoField.class,
                ProtoTags.append(AnnotationMaps.of(ProtoField.class, ProtoTags.append(AnnotationMaps.of(ProtoField.class, ProtoTags.append(AnnotationMaps.of(ProtoField.class, ProtoTags.append(AnnotationMaps.of(ProtoField.class, new ProtoFieldImpl(1, encoding)), 2, encoding)), 3, encoding)), 4, encoding)), 5,
                encoding)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EncodedMessage message = (EncodedMessage) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        throw null;
    }
}
