/*
 * Converts two kinds of input into the Value model. Entities are handled by the case chosen from
 * C(), and plain Java objects are handled by their runtime type. Both paths recurse into nested
 * lists or maps, converting each child before adding it to the parent.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ValueConverter {
    public static Value fromEntity(com.google.android.gms.internal.measurement.b0 entity) {
        // A null entity gives ABSENT, which differs from the NULL that fromObject returns for a
        // null input.
        if (entity == null) {
            return Value.ABSENT;
        }
        // C() minus one picks the case, so a C() of 2 reaches case 1. Only results 2 to 5 are
        // accepted, and any other result throws.
        switch (entity.C() - 1) {
            case 1:
                if (entity.B()) {
                    return new AddressValue(entity.w());
                }
                // When B() is false the result is MISSING_STRING, whereas cases 2 and 3 wrap null
                // when their own check is false.
                return Value.MISSING_STRING;
            case 2:
                if (entity.A()) {
                    return new DoubleValue(entity.t());
                }
                return new DoubleValue(null);
            case 3:
                if (entity.z()) {
                    return new BooleanValue(entity.y());
                }
                return new BooleanValue(null);
            case 4:
                List children = entity.x();
                ArrayList converted = new ArrayList<>();
                // Children convert recursively in list order, and a null child becomes ABSENT.
                for (com.google.android.gms.internal.measurement.b0 child : (List<com.google.android.gms.internal.measurement.b0>) children) {
                    converted.add(fromEntity(child));
                }
                String name = entity.v();
                return new NamedListValue(name, converted);
            default:
                throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
        }
    }

    public static Value fromObject(Object unknown) {
        if (unknown == null) {
            return Value.NULL;
        }
        if (unknown instanceof String) {
            return new AddressValue((String) unknown);
        }
        if (unknown instanceof Double) {
            return new DoubleValue((Double) unknown);
        }
        if (unknown instanceof Long) {
            // Long and Integer widen to double, so a long above 2^53 can lose precision: 2^53+1
            // becomes 2^53.
            return new DoubleValue(((Long) unknown).doubleValue());
        }
        if (unknown instanceof Integer) {
            return new DoubleValue(((Integer) unknown).doubleValue());
        }
        if (unknown instanceof Boolean) {
            return new BooleanValue((Boolean) unknown);
        }
        if (unknown instanceof Map) {
            ObjectValue result = new ObjectValue();
            Map map = (Map) unknown;
            for (Object key : map.keySet()) {
                // The value is converted before the key is checked, so an unsupported value throws
                // even when its key is null.
                Value converted = fromObject(map.get(key));
                if (key != null) {
                    // Entries with a null key are dropped, and non-string keys use toString, so
                    // the key 7 becomes "7".
                    result.put(key instanceof String ? (String) key : key.toString(), converted);
                }
            }
            return result;
        }
        // Any other type, such as an array or a set, throws.
        if (!(unknown instanceof List)) {
            throw new IllegalArgumentException("Invalid value type");
        }
        IndexedCollection result = new IndexedCollection();
        for (Object item : (List) unknown) {
            Value converted = fromObject(item);
            // Each item is placed at the next index, which keeps the list order.
            result.set(result.size(), converted);
        }
        return result;
    }
}
