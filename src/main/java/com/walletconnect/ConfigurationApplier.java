/*
 * Encoder singleton for ConfigurationEntry values written through an EncoderContext. Its static
 * block builds five EventMessage property descriptors through PrimitiveHasher, starting from
 * TagProperty(1) and wrapping each withProperty call in a withTag of 2 to 5 in turn.
 */
package com.walletconnect;

public final class ConfigurationApplier implements Encoder2 {
    /**
     * The class has no fields, so this one shared instance serves every caller.
     */
    public static final ConfigurationApplier instance = new ConfigurationApplier();

    static {
        PrimitiveHasher.build(MiscUtils.withProperty(EventMessage.class,
                ConversionUtils.withTag(MiscUtils.withProperty(EventMessage.class,
                        ConversionUtils.withTag(MiscUtils.withProperty(EventMessage.class,
                                ConversionUtils.withTag(MiscUtils.withProperty(EventMessage.class,
                                        ConversionUtils.withTag(MiscUtils.withProperty(EventMessage.class,
                                                new TagProperty(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ConfigurationEntry entry = (ConfigurationEntry) obj;
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
