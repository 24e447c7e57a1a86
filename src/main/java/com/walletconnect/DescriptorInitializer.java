/*
 * Registers a descriptor built from nested ProtobufTag annotation maps when the class is loaded,
 * and exposes one shared encoder instance.
 */
package com.walletconnect;

/** Encoder singleton; encoding itself is not supported and always throws. */
public final class DescriptorInitializer implements Encoder2 {
    /**
     * This is declared before the static block, so the instance already exists when registration
     * runs during class initialization.
     */
    public static final DescriptorInitializer INSTANCE = new DescriptorInitializer();

    static {
        // Chains tagged properties for tags 1 to 4.
        DescriptorRegistry.register(
                AnnotationMaps.with(ProtobufTag.class, TagChains.withTag(
                        AnnotationMaps.with(ProtobufTag.class, TagChains.withTag(
                                AnnotationMaps.with(ProtobufTag.class, TagChains.withTag(
                                        AnnotationMaps.with(ProtobufTag.class, new ProtobufTagImpl(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object value, Object ctx) {
        // The casts run before the throw, so an argument of the wrong type fails with
        // ClassCastException instead.
        EncodedPayload payload = (EncodedPayload) value;
        EncoderContext context = (EncoderContext) ctx;
        throw null;
    }
}
