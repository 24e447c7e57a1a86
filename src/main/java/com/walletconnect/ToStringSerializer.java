/*
 * Serializer that writes any value as a JSON string from its toString(). The typed variant wraps
 * that string in a type prefix and suffix from the TypeSerializer, with the id built for
 * VALUE_EMBEDDED_OBJECT.
 */
package com.walletconnect;

public final class ToStringSerializer<T> extends StdSerializer<T> {

    public ToStringSerializer(Class<?> cls) {
        super(cls, 0);
    }

    @Override
    public void serialize(JsonGenerator jsonGenerator, RuntimeProperty runtimeProperty, Object obj) {
        jsonGenerator.writeString(obj.toString());
    }

    @Override
    public final void serializeWithType(T t, JsonGenerator jsonGenerator, RuntimeProperty runtimeProperty, TypeSerializer typeSerializer) {
        WritableTypeId writeTypePrefix = typeSerializer.writeTypePrefix(jsonGenerator, typeSerializer.typeId(JsonToken.VALUE_EMBEDDED_OBJECT, t));
        jsonGenerator.writeString(t.toString());
        typeSerializer.writeTypeSuffix(jsonGenerator, writeTypePrefix);
    }
}
