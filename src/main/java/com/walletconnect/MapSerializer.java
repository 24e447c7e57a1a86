/*
 * Serializes maps as a flat run of elements, where each entry uses two consecutive indices: key
 * then value. It uses the key and value Processors given at construction. serialize writes entry n
 * at indices 2n and 2n+1 inside one structure. readElement reads a key at a given index and its
 * value at the next, then stores them in the builder map.
 */
package com.walletconnect;

import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public abstract class MapSerializer<Key, Value, Collection, Builder extends Map<Key, Value>> extends AbstractCollectionSerializer<Map.Entry<? extends Key, ? extends Value>, Collection, Builder> {
    public final Processor<Key> keySerializer;
    public final Processor<Value> valueSerializer;

    public MapSerializer(Processor keySerializer, Processor valueSerializer) {
        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
    }

    @Override
    public abstract ElementDescriptor getDescriptor();

    /**
     * Reads one key/value pair. The key is always decoded fresh, with no previous value to merge
     * into.
     */
    @Override
    public final void readElement(ValueReader reader, int index, Builder builder, boolean checkIndex) {
        Value value;
        Intrinsics.checkNotNullParameter(builder, "builder");
        Key key = (Key) reader.getValue(getDescriptor(), index, this.keySerializer, null);
        int valueIndex;
        // With checkIndex, the reader's next index must be exactly index + 1; for a key at 4, the
        // value must be at 5, or IllegalArgumentException is thrown. Without it, index + 1 is
        // assumed.
        if (checkIndex) {
            valueIndex = reader.getCount(getDescriptor());
            if (!(valueIndex == index + 1)) {
                String message = StringConcat.join("Value must follow key in a map, index for key: ", index, ", returned index for value: ", valueIndex);
                throw new IllegalArgumentException(message.toString());
            }
        } else valueIndex = index + 1;

        // an existing entry is merged with the new value unless the value kind is primitive
        if (builder.containsKey(key) && !(this.valueSerializer.getDescriptor().getKind() instanceof PrimitiveSerialKind)) {
            value = (Value) reader.getValue(getDescriptor(), valueIndex, this.valueSerializer, CollectionUtils2.getValueOrNull(builder, key));
        } else {
            value = (Value) reader.getValue(getDescriptor(), valueIndex, this.valueSerializer, null);
        }
        // put replaces any existing entry for the key, so with a primitive value kind a duplicate
        // key keeps the last value read.
        builder.put(key, value);

    }

    @Override
    public final void serialize(Encoder encoder, Collection collection) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        checkCapacity(collection);
        ElementDescriptor elementDescriptor = getDescriptor();
        CompositeEncoder composite = encoder.beginStructure(elementDescriptor);
        Iterator collectionIterator = collectionIterator(collection);
        // i counts element indices rather than entries and grows by 2 per entry, so three entries
        // use indices 0 to 5.
        int i = 0;
        while (collectionIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) collectionIterator.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            composite.encodeSerializableElement(getDescriptor(), i, this.keySerializer, key);
            composite.encodeSerializableElement(getDescriptor(), i + 1, this.valueSerializer, value);
            i += 2;
        }
        composite.endStructure(elementDescriptor);
    }
}
