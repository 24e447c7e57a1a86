/*
 * Serializer for enum values that writes each constant as its ordinal, its toString, or its
 * precomputed name from EnumValues. writeAsIndex fixes the choice, and when it is null the
 * SerializationFeature flags decide on each call. createContextual resolves a property's format
 * override through resolveSerializationFormat and returns a new serializer only when the override
 * changes the choice.
 */
package com.walletconnect;

import java.util.Objects;

@MarkerAnnotation
public final class EnumSerializer
        extends ScalarSerializerBase<Enum<?>>
        implements ContextualSerializer
{
    public final EnumValues serializerConfig;
    /**
     * Tri-state: TRUE writes ordinals, FALSE writes strings, and null defers to
     * WRITE_ENUMS_USING_INDEX at serialize time.
     */
    public final Boolean writeAsIndex;

    public EnumSerializer(EnumValues v,
                          Boolean serIndex)
    {
        super(v.enumClass, DEFAULT_FLAGS);
        serializerConfig = v;
        writeAsIndex = serIndex;
    }

    public static final int DEFAULT_FLAGS = 0;

    /**
     * A null or ANY/SCALAR shape keeps the default, which may itself be null. STRING/NATURAL means
     * names, numeric or ARRAY means ordinals, and any other shape throws.
     */
    public static Boolean resolveSerializationFormat(Class<?> type, FormatSpec.Value format,
                                                     boolean fromClass, Boolean defaultForIndex)
    {
        final FormatSpec.Shape shape = format.shape;
        if (shape == null) {
            return defaultForIndex;
        }
        if (shape == FormatSpec.Shape.ANY || shape == FormatSpec.Shape.SCALAR) {
            return defaultForIndex;
        }
        if (shape == FormatSpec.Shape.STRING || shape == FormatSpec.Shape.NATURAL) {
            return Boolean.FALSE;
        }
        if (shape.isNumeric() || shape == FormatSpec.Shape.ARRAY) {
            return Boolean.TRUE;
        }
        throw new IllegalArgumentException(String.format(
                "Unsupported serialization shape (%s) for Enum %s, not supported as %s annotation",
                shape, type.getName(), fromClass ? "class" : "property"));
    }

    @Override
    public JsonWriter<?> createContextual(RuntimeProperty prop,
                                          SerializerContext prov)
    {
        Boolean serializeAsIndex = null;

        FormatSpec.Value va = SerializerUtils.findFormatOverrides(prov, prop, handledType);
        if (va != null) {
            serializeAsIndex = resolveSerializationFormat(handledType, va, false,
                    this.writeAsIndex);
            // Objects.equals treats two nulls as equal, so an override with no shape or an ANY
            // shape keeps using this instance.
            if (!Objects.equals(serializeAsIndex, this.writeAsIndex)) {
                return new EnumSerializer(this.serializerConfig, serializeAsIndex);
            }
        }

        return this;
    }

    @Override
    public void serialize(JsonGenerator g,
                          RuntimeProperty prop, Object value)
    {
        Enum<?> enum_ = (Enum<?>)value;
        // Example: with writeAsIndex null and WRITE_ENUMS_USING_INDEX enabled, a constant at
        // ordinal 2 is written as 2. With that flag off, the string is toString when
        // WRITE_ENUMS_USING_TO_STRING is on, otherwise names[2].
        final boolean useIndex = (writeAsIndex != null) ?  writeAsIndex.booleanValue()
                : prop.isEnabled(SerializationFeature.WRITE_ENUMS_USING_INDEX);
        if (useIndex) {
            g.writeNumber(enum_.ordinal());
        } else {
            if (prop.isEnabled(SerializationFeature.WRITE_ENUMS_USING_TO_STRING)) {
                g.writeString(enum_.toString());
            } else {
                // names is indexed by ordinal, so it must hold an entry for every constant of the
                // enum.
                g.writeString(this.serializerConfig.names[enum_.ordinal()]);
            }
        }
    }
}
