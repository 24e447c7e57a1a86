/*
 * Exposes one shared MessageEncoder instance for EventMessage values paired with an
 * EncoderContext.
 */
package com.walletconnect;

public final class ProtobufEncoderRegistrar implements MessageEncoder {
    public static final ProtobufEncoderRegistrar INSTANCE = new ProtobufEncoderRegistrar();

    static {
        // Runs once at class load: the innermost IntegerTag(1) is wrapped with tags 2 through 5 in
        // turn before ValueEncoderContext.of receives the result.
        ValueEncoderContext.of(MapUtils.put(ProtoField.class, ConversionUtils.withTag(MapUtils.put(ProtoField.class, ConversionUtils.withTag(MapUtils.put(ProtoField.class, ConversionUtils.withTag(MapUtils.put(ProtoField.class, ConversionUtils.withTag(MapUtils.put(ProtoField.class, new IntegerTag(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        EventMessage eventMessage = (EventMessage) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        throw null;
    }
}
