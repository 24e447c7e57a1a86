/*
 * Writes Double values as JSON numbers. The untyped path writes the value bare, and the typed path
 * adds type information only for non-finite values.
 */
package com.walletconnect;

@MarkerAnnotation
public final class DoubleSerializer extends NumberSerializerBase<Object> {
    public DoubleSerializer(Class<?> cls) {
        super(cls);
    }

    @Override
    public final void serialize(JsonGenerator jsonGenerator, RuntimeProperty serializerProvider, Object value) {
        jsonGenerator.writeNumber((Double) value);
    }

    @Override
    public final void serializeWithType(Object value, JsonGenerator jsonGenerator, RuntimeProperty serializerProvider, ValueTypeSerializer typeSerializer) {
        TypeIdHolder typeId;
        Double number = (Double) value;
        // Non-finite values are written together with their type information
        if (NumberChecks.notFinite(number)) {
            // A non-null typeId is what later triggers writeTypeSuffix, so a prefix is always
            // closed by a suffix. A finite value such as 1.5 is written bare, with no type id.
            typeId = typeSerializer.writeTypePrefix(jsonGenerator, typeSerializer.typeId(JsonToken.VALUE_NUMBER_FLOAT, value));
            jsonGenerator.writeNumber(number);
        } else {
            jsonGenerator.writeNumber(number);
            typeId = null;
        }
        if (typeId != null) {
            typeSerializer.writeTypeSuffix(jsonGenerator, typeId);
        }
    }
}
