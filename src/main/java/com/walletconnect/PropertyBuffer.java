/*
 * Gathers creator-parameter values during JSON deserialization. Values land in an array by
 * property index, while progress is tracked in an int bitmask for fewer than 32 parameters or in a
 * BitSet otherwise. Non-creator properties are chained into a BufferedValue list, and an optional
 * id value can be decoded early through the SerializedRequest. assignParameter reports completion
 * only when every parameter is set and, if a builder exists, the id has been read.
 */
package com.walletconnect;

import java.util.BitSet;

public final class PropertyBuffer {
    /**
     * Head of a singly linked list of buffered properties; each new entry points at the previous
     * head.
     */
    public BufferedValue currentValue;
    public final DeserializationContext ctxt;
    public final SerializedRequest builder;
    /**
     * Id value decoded by bufferIdProperty; stays null until that call succeeds.
     */
    public Object buffered;
    /**
     * Used as a bitmask of assigned indexes, bit j for index j, whenever assignedBits is null.
     */
    public int assignedCount;
    /**
     * Counts parameters not yet assigned, starting from the constructor's count.
     */
    public int paramCount;
    public final JsonParser context;
    public final Object[] values;
    public final BitSet assignedBits;

    public PropertyBuffer(JsonParser jsonParser, DeserializationContext deserializationContext, int i, SerializedRequest serializableUnion) {
        context = jsonParser;
        ctxt = deserializationContext;
        paramCount = i;
        builder = serializableUnion;
        values = new Object[i];
        // An int bitmask only holds indexes 0 to 31, so a BitSet is created for 32 or more
        // parameters.
        assignedBits = i < 32 ? null : new BitSet();
    }

    public final Object getParameterValue(SettableBeanProperty settableBeanProperty) throws MappingException {
        // A non-null o() on the property short-circuits everything and the context's q() supplies
        // the value.
        if (settableBeanProperty.o() != null) {
            return ctxt.q(settableBeanProperty.o());
        }
        // A null flag counts as not required.
        boolean isRequired = settableBeanProperty.e.e != null && settableBeanProperty.e.e.booleanValue();
        Copyable propertyName = settableBeanProperty.s;
        if (isRequired) {
            ctxt.U(settableBeanProperty, "Missing required creator property '%s' (index %d)", propertyName.e, settableBeanProperty.j());
            throw null;
        }
        if (ctxt.L(DeserializationFeature.FAIL_ON_MISSING_CREATOR_PROPERTIES)) {
            ctxt.U(settableBeanProperty, "Missing creator property '%s' (index %d); `DeserializationFeature.FAIL_ON_MISSING_CREATOR_PROPERTIES` enabled", propertyName.e, settableBeanProperty.j());
            throw null;
        }
        // Otherwise the null provider's absent value is used, falling back to the absent value
        // from r() when that is null.
        try {
            NullValueProvider valueProvider = settableBeanProperty.O;
            Object nullValue = valueProvider.getAbsentValue(ctxt);
            if (nullValue != null) {
                return nullValue;
            }
            return settableBeanProperty.r().getAbsentValue(ctxt);
        } catch (MappingException eInstantiationException) {
            // The failure is rethrown either way; when g() yields a member, its i() and the
            // property name are first passed to the exception.
            AnnotatedMember i = settableBeanProperty.g();
            if (i != null) {
                eInstantiationException.e(i.i(), propertyName.e);
                throw eInstantiationException;
            }
            throw eInstantiationException;
        }
    }

    public final boolean assignParameter(SettableBeanProperty settableBeanProperty, Object obj) {
        // Index j selects both the slot in values and the bit that marks it assigned.
        int j = settableBeanProperty.j();
        values[j] = obj;
        BitSet bitSet = assignedBits;
        if (bitSet == null) {
            int old = assignedCount;
            int i = (1 << j) | old;
            // Reassigning an index leaves the mask unchanged, so duplicates overwrite the value
            // without counting twice.
            if (old != i) {
                assignedCount = i;
                if (--paramCount <= 0) {
                    // With two parameters, assigning index 0 then 1 moves the mask 0 to 1 to 3 and
                    // paramCount 2 to 1 to 0; the second call returns true only if builder is null
                    // or the id is already buffered.
                    return (builder == null || buffered != null) ? true : false;
                }
            }
        } else if (!bitSet.get(j)) {
            // The BitSet path records first assignments and lowers the count but returns false.
            bitSet.set(j);
            paramCount--;
        }
        return false;
    }

    public final void bufferProperty(SettableBeanProperty settableBeanProperty, Object obj) {
        // Prepends, so walking from currentValue visits properties in reverse arrival order.
        currentValue = new BufferedValue.Entry(currentValue, obj, settableBeanProperty);
    }

    public final boolean bufferIdProperty(String str) {
        SerializedRequest serializableUnion = builder;
        // Only a name equal to the builder's transport name is consumed; any other name, or no
        // builder, returns false.
        if (serializableUnion == null || !str.equals(serializableUnion.transport.e)) {
            return false;
        }
        // Decodes the id from the parser's current position with the builder's decoder and keeps
        // it for the completion check in assignParameter.
        buffered = serializableUnion.decoder.deserialize(context, ctxt);
        return true;
    }
}
