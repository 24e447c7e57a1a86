/*
 * An encoder for LogEvent objects, exposed through a single INSTANCE, whose encode method
 * delegates to apply.
 */
package com.walletconnect;

public final class ProtoTypeRegistrar implements Encoder2 {
    public static final ProtoTypeRegistrar INSTANCE = new ProtoTypeRegistrar();

    static {
        // All five locals refer to EventMessage.class. They only name the key used at each nesting
        // level below.
        Class<EventMessage> cls = EventMessage.class;
        Class<EventMessage> cls2 = EventMessage.class;
        Class<EventMessage> cls3 = EventMessage.class;
        Class<EventMessage> cls4 = EventMessage.class;
        Class<EventMessage> cls5 = EventMessage.class;
        // Runs once, when the class loads. It builds a chain of singleton maps keyed by
        // EventMessage, where the innermost map holds IntegerTag(1) and each outer level wraps the
        // next in an unmodifiable holder numbered 2, then 3, up to 6 at the outermost level. The
        // finished chain is passed to PrimitiveHasher.consume.
        PrimitiveHasher.consume(MiscUtils.singletonMap(EventMessage.class,
                ConversionUtils.newUnmodifiableHolder(MiscUtils.singletonMap(cls5, ConversionUtils.newUnmodifiableHolder(MiscUtils.singletonMap(cls4, ConversionUtils.newUnmodifiableHolder(MiscUtils.singletonMap(cls3, ConversionUtils.newUnmodifiableHolder(MiscUtils.singletonMap(cls2, ConversionUtils.newUnmodifiableHolder(MiscUtils.singletonMap(cls, new IntegerTag(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        apply(obj, obj2);
    }

    public final void apply(Object obj, Object obj2) {
        LogEvent event = (LogEvent) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        throw null;
    }
}
