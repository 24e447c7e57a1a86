/*
 * Growable parallel arrays of int tags and Object values, filled in insertion order by add.
 * Instances built with mutable false, EMPTY among them, reject add with
 * UnsupportedOperationException. equals and hashCode look only at the first size entries, matching
 * tags exactly and values with equals, so spare capacity never affects them.
 */
package com.walletconnect;

import java.util.Arrays;

public final class UnknownFieldSet {
    /**
     * Shared instance with no capacity; it is immutable, so sharing it cannot change its contents.
     */
    public static final UnknownFieldSet EMPTY = new UnknownFieldSet(0, new int[0], new Object[0], false);
    public int size;
    public int[] tags;
    public Object[] values;
    public boolean mutable;

    public UnknownFieldSet() {
        // Starts mutable, with room for 8 entries.
        this(0, new int[8], new Object[8], true);
    }

    public UnknownFieldSet(int size, int[] tags, Object[] values, boolean mutable) {
        this.size = size;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public static UnknownFieldSet createMutable() {
        return new UnknownFieldSet(0, new int[8], new Object[8], true);
    }

    public final void add(int tag, Object value) {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
        int count = this.size;
        int[] currentTags = this.tags;
        if (count == currentTags.length) {
            // grow by 8 while small, otherwise by half
            int newLength = count + (count < 4 ? 8 : count >> 1);
            this.tags = Arrays.copyOf(currentTags, newLength);
            this.values = Arrays.copyOf(this.values, newLength);
        }
        int[] grownTags = this.tags;
        int index = this.size;
        grownTags[index] = tag;
        this.values[index] = value;
        this.size = index + 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UnknownFieldSet)) {
            return false;
        }
        UnknownFieldSet other = (UnknownFieldSet) obj;
        int count = this.size;
        if (count == other.size) {
            int[] ownTags = this.tags;
            int[] otherTags = other.tags;
            int index = 0;
            while (true) {
                if (index >= count) {
                    Object[] ownValues = this.values;
                    Object[] otherValues = other.values;
                    int valueCount = this.size;
                    for (int i = 0; i < valueCount; i++) {
                        // Values are compared with equals, so a null value stored in this set
                        // throws NullPointerException here.
                        if (!ownValues[i].equals(otherValues[i])) {
                            return false;
                        }
                    }
                    return true;
                } else if (ownTags[index] != otherTags[index]) {
                    return false;
                } else {
                    index++;
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int count = this.size;
        // Tags are folded in first, then values, each with factor 31. Example: an empty set hashes
        // to (527 * 31 + 17) * 31 + 17, which is 506991.
        int sizeHash = (count + 527) * 31;
        int[] ownTags = this.tags;
        int tagsHash = 17;
        for (int i = 0; i < count; i++) {
            tagsHash = (tagsHash * 31) + ownTags[i];
        }
        int combined = (sizeHash + tagsHash) * 31;
        Object[] ownValues = this.values;
        int valueCount = this.size;
        int valuesHash = 17;
        for (int i = 0; i < valueCount; i++) {
            valuesHash = (valuesHash * 31) + ownValues[i].hashCode();
        }
        return combined + valuesHash;
    }
}
