/*
 * Holds one shared Encoder2 instance. Its static initializer builds EventMessage-keyed descriptors
 * nested seven deep, with FieldTag(1) innermost and holders tagged 2 through 7 wrapping it
 * outward, and passes them to PrimitiveHasher.hash.
 */
package com.walletconnect;

public final class ClassBinder implements Encoder2 {
    /**
     * Assigned once in the static block, so every caller shares this single encoder.
     */
    public static final ClassBinder instance;

    static {
        final ClassBinder classBinder = new ClassBinder();
        instance = classBinder;
        // nested descriptors for EventMessage, tagged 1 through 7
        PrimitiveHasher.hash(MiscUtils.singletonMap(EventMessage.class,
                ConversionUtils.newUnmodifiableHolder(MiscUtils.singletonMap(EventMessage.class,
                ConversionUtils.newUnmodifiableHolder(MiscUtils.singletonMap(EventMessage.class,
                ConversionUtils.newUnmodifiableHolder(MiscUtils.singletonMap(EventMessage.class,
                ConversionUtils.newUnmodifiableHolder(MiscUtils.singletonMap(EventMessage.class,
                ConversionUtils.newUnmodifiableHolder(MiscUtils.singletonMap(EventMessage.class,
                ConversionUtils.newUnmodifiableHolder(MiscUtils.singletonMap(EventMessage.class,
                new FieldTag(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void encode(Object value, Object output) {
        // These casts throw ClassCastException unless callers pass an EncodableRecord and an
        // EncoderSink.
        EncodableRecord record = (EncodableRecord) value;
        EncoderSink sink = (EncoderSink) output;
        throw null;
    }
}
