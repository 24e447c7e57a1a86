/*
 * A hash table built once from the entries of a ClassMap, where each key maps to a ValueEncoder.
 * Entries that share a slot are chained through Bucket.next. findValue looks up a d73 using q - 1
 * as the hash, and findValueByClass uses the class name's hashCode. Both lookups skip wildcard
 * entries and return null on a miss.
 */
package com.walletconnect;

import java.util.Map;

public final class TypeLookupTable {
    public final int hashMask;
    public final Bucket[] buckets;

    public TypeLookupTable(ClassMap<q57, ValueEncoder<Object>> lm) {
        // calculate array size as power of 2
        int arraySize = lm.e.size();
        // Example: 10 entries scale to 20, giving a table of 32. 100 entries scale to 125, giving
        // 128. An empty map gives 8.
        int scaledSize = arraySize <= 64 ? (arraySize + arraySize) : (arraySize + (arraySize >> 2));
        int tableSize = 8;
        while (tableSize < scaledSize) {
            tableSize += tableSize;
        }

        // The table size is a power of two, so masking with size - 1 gives a valid index for any
        // hash, including a negative one.
        this.hashMask = tableSize - 1;
        this.buckets = new TypeLookupTable.Bucket[tableSize];
        for (Map.Entry<?, ?> entry : lm.e.entrySet()) {
            final q57 key = (q57) entry.getKey();
            final ValueEncoder oc = (ValueEncoder) entry.getValue();
            // A lookup hits only if key.a equals the hash it computes, which is q - 1 for
            // findValue or the class name's hashCode for findValueByClass.
            final int index = key.a & hashMask;
            // New buckets are put in front, so the entries added later are checked first within a
            // chain.
            buckets[index] = new Bucket(buckets[index], key, oc);
        }
    }

    public final ValueEncoder<Object> findValue(d73 type) {
        final Bucket[] buckets = this.buckets;
        final int index = (type.q - 1) & this.hashMask;
        Bucket bucket = buckets[index];
        if (bucket == null) return null;

        // The head is tested separately because the loop below moves to next before it tests
        // anything.
        if (!bucket.wildcard && type.equals(bucket.javaType)) return bucket.value;


        while ((bucket = bucket.next) != null) {
            if (!bucket.wildcard && type.equals(bucket.javaType)) return bucket.value;
        }

        return null;
    }

    public final ValueEncoder<Object> findValueByClass(Class<?> type) {
        final Bucket[] buckets = this.buckets;
        final int index = type.getName().hashCode() & this.hashMask;
        Bucket bucket = buckets[index];
        if (bucket == null) return null;

        // Classes are compared by identity, so the same class loaded by another class loader does
        // not match.
        if (bucket.rawClass == type && !bucket.wildcard) return bucket.value;

        while ((bucket = bucket.next) != null) {
            if (bucket.rawClass == type && !bucket.wildcard) return bucket.value;
        }
        return null;
    }

    public static final class Bucket {
        public final boolean wildcard;
        public final Class<?> rawClass;
        public final d73 javaType;
        public final ValueEncoder<Object> value;
        public final Bucket next;

        public Bucket(Bucket next, q57 key, ValueEncoder<Object> value) {
            this.next = next;
            this.value = value;
            this.wildcard = key.d;
            this.rawClass = key.b;
            this.javaType = key.c;
        }
    }
}
