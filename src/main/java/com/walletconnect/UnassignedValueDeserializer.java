/*
 * Deserializer for Object that holds a fixed message and, on each deserialize call, passes itself
 * and that message to the context's V method with no format arguments.
 */
package com.walletconnect;

public final class UnassignedValueDeserializer extends com.fasterxml.jackson.databind.deser.std.g<Object> {
    public final String message;

    public UnassignedValueDeserializer() {
        super(Object.class);
        this.message = "No _valueDeserializer assigned";
    }

    @Override
    public final Object deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) {
        deserializationContext.V(this, this.message, new Object[0]);
        throw null;
    }
}
