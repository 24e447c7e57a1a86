/*
 * Singleton encoder whose static block, run once when the class loads, builds a descriptor from
 * three ProtoTag entries. encode casts its arguments to an EncodedRecord and an EncoderContext.
 */
package com.walletconnect;

public final class EncoderRegistration implements Encoder2 {
    public static final EncoderRegistration INSTANCE = new EncoderRegistration();

    // Builds the descriptors for field tags 1, 2 and 3.
    static {
        Class<ProtoTag> tagType1 = ProtoTag.class;
        Class<ProtoTag> tagType2 = ProtoTag.class;
        Class<ProtoTag> tagType3 = ProtoTag.class;
        TagEncoding encoding = TagEncoding.DEFAULT;
        // Each nextTag call wraps the previous pair with the next tag number, so the nesting runs
        // 1, 2, 3 outward, all with DEFAULT encoding.
        DescriptorFactory.create(ConversionUtils.pair(tagType3, TagFactory.nextTag(ConversionUtils.pair(tagType2, TagFactory.nextTag(ConversionUtils.pair(tagType1, new ProtoTagImpl(1, encoding)), 2, encoding)), 3, encoding)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EncodedRecord record = (EncodedRecord) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        throw null;
    }
}
