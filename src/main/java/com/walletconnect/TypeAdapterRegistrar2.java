/*
 * Singleton encoder. On class initialization, INSTANCE is created first and then the static block
 * runs once.
 */
package com.walletconnect;

public final class TypeAdapterRegistrar2 implements Encoder2 {
    public static final TypeAdapterRegistrar2 INSTANCE = new TypeAdapterRegistrar2();

    // Builds the Schema field descriptors for tags 1 to 4; the result is not kept.
    static {
        // All four tags use this same default encoding. The innermost field is tag 1, and each
        // outer withTag wraps it, giving 2, then 3, then 4.
        NumberEncoding encoding = NumberEncoding.DEFAULT;
        FieldRegistry.register(
                ConversionUtils.bind(Schema.class, FieldHelpers.withTag(
                        ConversionUtils.bind(Schema.class, FieldHelpers.withTag(
                                ConversionUtils.bind(Schema.class, FieldHelpers.withTag(
                                        ConversionUtils.bind(Schema.class, new ProtoField(1, encoding)),
                                        2, encoding)),
                                3, encoding)),
                        4, encoding)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // The casts run before the throw, so an argument of the wrong type fails with
        // ClassCastException instead of NullPointerException.
        var message = (EncodedMessage) value;
        var encoderContext = (EncoderContext) context;
        // Not supported; always fails.
        throw null;
    }
}
