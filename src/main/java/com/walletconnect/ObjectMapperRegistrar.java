/*
 * Singleton encoder for KeysMessage values. When the class loads, it prepares a descriptor
 * chaining three ProtoField entries.
 */
package com.walletconnect;

public final class ObjectMapperRegistrar implements Encoder2 {
    public static final ObjectMapperRegistrar INSTANCE = new ObjectMapperRegistrar();

    // Builds the descriptors for field tags 3, 4 and 5.
    static {
        Class<ProtoField> fieldType1 = ProtoField.class;
        Class<ProtoField> fieldType2 = ProtoField.class;
        // The innermost field is 3, and nextTag then wraps it with 4 and 5, so the chain runs 3,
        // 4, 5 outward.
        DescriptorFactory.create(TagPairs.pair(ProtoField.class, ConversionUtils.nextTag(TagPairs.pair(fieldType2, ConversionUtils.nextTag(TagPairs.pair(fieldType1, new ProtoFieldImpl(3)), 4)), 5)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        KeysMessage keys = (KeysMessage) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        throw null;
    }
}
