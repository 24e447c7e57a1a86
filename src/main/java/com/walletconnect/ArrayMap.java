/*
 * Implements a map that keeps its entries in one flat array, each key at an even slot and its
 * value in the slot right after it, with size counting the pairs. Lookups scan the keys one by one
 * with equals. put appends new pairs at the end and grows the array by about half when it runs
 * out. removeAt closes the gap by shifting later pairs down. EntrySet, EntryIterator and EntryView
 * read the outer map's live array rather than a copy, and AbstractMap builds its other views,
 * equals, hashCode and toString on top of entrySet.
 */
package com.walletconnect;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public final class ArrayMap<K, V> extends AbstractMap<K, V> implements Cloneable {
    /**
     * Number of stored pairs; slots from size*2 up to the table length hold null.
     */
    public int size;
    /**
     * Interleaved key and value slots, or null before the first put and after clear.
     */
    public Object[] table;

    @Override
    public final ArrayMap<K, V> clone() {
        try {
            ArrayMap<K, V> arrayMap = (ArrayMap) super.clone();
            Object[] table = this.table;
            if (table != null) {
                int length = table.length;
                arrayMap.table = new Object[length];
                System.arraycopy(table, 0, arrayMap.table, 0, length);
            }
            return arrayMap;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Returns the table slot of the key, which is always even because pair n sits at 2n, or -2
     * when the key is absent. Callers rely on -2: get adds 1 to reach -1, put shifts it right to
     * reach -1, and removeAt rejects it as out of range.
     */
    public final int indexOfKey(Object key) {
        int i = this.size << 1;
        Object[] table = this.table;
        for (int i2 = 0; i2 < i; i2 += 2) {
            Object candidate = table[i2];
            // A null key matches only a null slot, so null works as a key.
            if (key != null ? key.equals(candidate) : candidate == null) {
                return i2;
            }
        }
        return -2;
    }

    /**
     * Takes a raw table slot (the even key slot, not the pair number) and returns the removed
     * value, or null when the slot is outside 0 to size*2-1, which covers the -2 of an absent key.
     * Example: with size 3 (six slots), removing slot 2 copies slots 4 and 5 down to 2 and 3,
     * drops size to 2, and nulls slots 4 and 5.
     */
    public final V removeAt(int i) {
        Object value;
        int i4 = this.size << 1;
        if (i < 0 || i >= i4) {
            return null;
        }
        int i5 = i + 1;
        if (i5 < 0) {
            value = null;
        } else {
            value = this.table[i5];
        }
        Object[] table = this.table;
        // Slots after the removed pair that must move down two places; this is zero when the last
        // pair is removed.
        int i6 = (i4 - i) - 2;
        if (i6 != 0) {
            System.arraycopy(table, i + 2, table, i, i6);
        }
        this.size--;
        int i7 = i4 - 2;
        Object[] current = this.table;
        // Nulling the old last pair leaves no stale references, and it means a later put into this
        // slot reads a null previous value.
        current[i7] = null;
        current[i7 + 1] = null;
        return (V) value;
    }

    @Override
    public final void clear() {
        this.size = 0;
        // Dropping the array, not just zeroing size, makes the next put allocate a fresh one.
        this.table = null;
    }

    @Override
    public final boolean containsKey(Object key) {
        if (-2 != indexOfKey(key)) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean containsValue(Object value) {
        int i = this.size << 1;
        Object[] table = this.table;
        // Values sit at odd slots, so the scan starts at 1.
        for (int i2 = 1; i2 < i; i2 += 2) {
            Object candidate = table[i2];
            if (value != null ? value.equals(candidate) : candidate == null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        return new EntrySet();
    }

    @Override
    public final V get(Object key) {
        // An absent key gives -2 + 1 = -1 and returns null. A key mapped to null also returns
        // null, so containsKey is needed to tell the two apart.
        int indexOfKey = indexOfKey(key) + 1;
        if (indexOfKey < 0) {
            return null;
        }
        return (V) this.table[indexOfKey];
    }

    @Override
    public final V put(K k, V v) {
        // Turns the slot into a pair number: a key found at slot 4 gives 2. The absent marker -2
        // gives -1, which is replaced by size so the new pair is appended.
        int indexOfKey = indexOfKey(k) >> 1;
        if (indexOfKey == -1) {
            indexOfKey = this.size;
        }
        if (indexOfKey >= 0) {
            // i is the number of pairs the table must hold after this put, and i2 below is the
            // array length that needs, at two slots per pair.
            int i = indexOfKey + 1;
            if (i >= 0) {
                Object[] table = this.table;
                int i2 = i << 1;
                int length = table == null ? 0 : table.length;
                if (i2 > length) {
                    // The new length is about 1.5 times the current one, rounded up to even, but
                    // never less than needed. Lengths go 0 to 2, 2 to 4, 4 to 8 and 8 to 14.
                    int i3 = (length / 2) * 3;
                    int i4 = i3 + 1;
                    if (i4 % 2 != 0) {
                        i4++;
                    }
                    if (i4 >= i2) {
                        i2 = i4;
                    }
                    if (i2 == 0) {
                        this.table = null;
                    } else {
                        int i5 = this.size;
                        // Only the existing size*2 slots are copied; when size is 0, the old
                        // table, possibly null, is not read.
                        if (i5 == 0 || i2 != table.length) {
                            Object[] grown = new Object[i2];
                            this.table = grown;
                            if (i5 != 0) {
                                System.arraycopy(table, 0, grown, 0, i5 << 1);
                            }
                        }
                    }
                }
                int i6 = indexOfKey << 1;
                int i7 = i6 + 1;
                // The previous value is read before being overwritten. An appended slot is null,
                // so put returns null both for a new key and for a key that mapped to null.
                Object previous = i7 < 0 ? null : this.table[i7];
                Object[] current = this.table;
                current[i6] = k;
                current[i7] = v;
                // Only an append raises size; replacing a value leaves i no larger than size.
                if (i > this.size) {
                    this.size = i;
                }
                return (V) previous;
            }
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final V remove(Object key) {
        return removeAt(indexOfKey(key));
    }

    @Override
    public final int size() {
        return this.size;
    }

    /**
     * Walks the pairs by number, with cursor holding the next pair to return; hasNext compares it
     * with the map's current size on every call.
     */
    public final class EntryIterator implements Iterator {
        /**
         * remove sets this and next clears it. remove goes ahead only while it is false, so a
         * second remove with no next in between throws.
         */
        public boolean canRemove;
        public int cursor;

        public EntryIterator() {
        }

        @Override
        public final boolean hasNext() {
            if (this.cursor < ArrayMap.this.size) {
                return true;
            }
            return false;
        }

        @Override
        public final Object next() {
            int i = this.cursor;
            if (i != ArrayMap.this.size) {
                this.cursor = i + 1;
                this.canRemove = false;
                // The entry is a view on pair i, not a copy of its key and value.
                return new EntryView(i);
            }
            throw new NoSuchElementException();
        }

        @Override
        public final void remove() {
            // Removes the pair last returned and moves cursor back, so the pair shifted into its
            // place comes next. Example: after next returns pair 1, cursor is 2; remove drops pair
            // 1 and sets cursor to 1, where the old pair 2 now sits.
            int i = this.cursor - 1;
            if (!this.canRemove && i >= 0) {
                ArrayMap.this.removeAt(i << 1);
                this.cursor--;
                this.canRemove = true;
                return;
            }
            throw new IllegalArgumentException();
        }
    }

    public final class EntrySet extends AbstractSet<Map.Entry<K, V>> {
        public EntrySet() {
        }

        @Override
        public final Iterator<Map.Entry<K, V>> iterator() {
            return new EntryIterator();
        }

        @Override
        public final int size() {
            return ArrayMap.this.size;
        }
    }

    /**
     * Reads the map through its pair number on each call. After a removal shifts pairs, it can
     * show a different entry. Past the end, getKey and getValue return null and setValue throws.
     */
    public final class EntryView implements Map.Entry<K, V> {
        public final int index;

        public EntryView(int index) {
            this.index = index;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Map.Entry)) {
                return false;
            }
            Map.Entry entry = (Map.Entry) obj;
            // Any Map.Entry can match, not only an EntryView; the key and the value are each
            // compared with Objects2.areEqual.
            return Objects2.areEqual(getKey(), entry.getKey()) && Objects2.areEqual(getValue(), entry.getValue());
        }

        @Override
        public final K getKey() {
            ArrayMap arrayMap = ArrayMap.this;
            int i = this.index;
            if (i >= 0) {
                if (i < arrayMap.size) {
                    return (K) arrayMap.table[i << 1];
                }
            }
            return null;
        }

        @Override
        public final V getValue() {
            ArrayMap arrayMap = ArrayMap.this;
            int i = this.index;
            if (i >= 0) {
                if (i < arrayMap.size) {
                    int i2 = (i << 1) + 1;
                    if (i2 < 0) {
                        return null;
                    }
                    return (V) arrayMap.table[i2];
                }
            }
            return null;
        }

        @Override
        public final int hashCode() {
            Object key = getKey();
            Object value = getValue();
            int i = 0;
            if (key != null) {
                i = key.hashCode();
            }
            // A null key or value counts as 0, and the two hashes are combined with XOR.
            return (value == null ? 0 : value.hashCode()) ^ i;
        }

        @Override
        public final V setValue(V v) {
            Object previous;
            ArrayMap arrayMap = ArrayMap.this;
            int i = arrayMap.size;
            int i2 = this.index;
            // Writes straight into the table, so get and any other view on the same pair see the
            // change.
            if (i2 >= 0 && i2 < i) {
                int i3 = (i2 << 1) + 1;
                if (i3 < 0) {
                    previous = null;
                } else {
                    previous = arrayMap.table[i3];
                }
                arrayMap.table[i3] = v;
                return (V) previous;
            }
            throw new IndexOutOfBoundsException();
        }
    }
}
