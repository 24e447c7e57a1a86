/*
 * Keeps a list of strings whose elements may be stored as String, ByteString or raw UTF-8 byte
 * arrays, and decodes them only when they are read. get turns an element into a String and writes
 * that String back only when the bytes are valid UTF-8. getByteString does the reverse and always
 * writes its ByteString back, so an element's stored form follows the last accessor used.
 * Structural changes bump modCount for fail-fast iteration; set does not, since it only replaces
 * an element.
 */
package com.walletconnect;

import java.io.UnsupportedEncodingException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringArrayList extends AbstractList implements LazyStringList, RandomAccess {
    /**
     * Shared unmodifiable wrapper around an empty list, built once when the class loads.
     */
    public static final UnmodifiableLazyStringList EMPTY;
    public final ArrayList list;

    static {
        LazyStringArrayList lazyStringArrayList = new LazyStringArrayList();
        EMPTY = new UnmodifiableLazyStringList(lazyStringArrayList);
    }

    public LazyStringArrayList() {
        this.list = new ArrayList<>();
    }

    /**
     * Fills the copy through addAll, which takes the other list's getUnmodifiableView rather than
     * its decoded String elements.
     */
    public LazyStringArrayList(LazyStringList other) {
        this.list = new ArrayList<>(other.size());
        addAll(other);
    }

    @Override
    public final void add(int i, Object obj) {
        String str = (String) obj;
        this.list.add(i, str);
        modCount++;
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        Collection collection2;
        // The view from getUnmodifiableView is added instead of the list itself; for this class
        // that is the raw backing list, so elements keep their String, ByteString or byte form
        // rather than being decoded by get.
        if (collection instanceof LazyStringList) {
            collection2 = ((LazyStringList) collection).getUnmodifiableView();
        } else {
            collection2 = collection;
        }
        boolean changed = this.list.addAll(i, collection2);
        modCount++;
        return changed;
    }

    @Override
    public final boolean addAll(Collection collection) {
        return addAll(size(), collection);
    }

    @Override
    public final void clear() {
        this.list.clear();
        modCount++;
    }

    @Override
    public final Object get(int i) {
        Object obj = this.list.get(i);
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof ByteString) {
            ByteString byteString = (ByteString) obj;
            String str;
            try {
                str = byteString.toStringUtf8();
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("UTF-8 not supported?", e);
            }
            // Invalid UTF-8 is left stored as a ByteString, so the original bytes survive even
            // though the returned String may not match them.
            if (byteString.isValidUtf8()) {
                this.list.set(i, str);
            }
            return str;
        }
        byte[] bytes = (byte[]) obj;
        byte[] emptyBytes = Internal.EMPTY_BYTE_ARRAY;
        try {
            String str = new String(bytes, "UTF-8");
            // Caches the String only when the whole array checks as complete UTF-8 (result 0);
            // otherwise every get decodes the bytes again.
            if (Utf8Util.partialIsValidUtf8(bytes, 0, bytes.length) == 0) {
                this.list.set(i, str);
            }
            return str;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 not supported?", e);
        }
    }

    @Override
    public final List<?> getUnmodifiableView() {
        return Collections.unmodifiableList(this.list);
    }

    @Override
    public final UnmodifiableLazyStringList toUnmodifiable() {
        return new UnmodifiableLazyStringList(this);
    }

    @Override
    public final void addByteString(LiteralByteString byteString) {
        this.list.add(byteString);
        modCount++;
    }

    @Override
    public final Object remove(int i) {
        // The removed element is returned decoded to a String, whatever form it was stored in and
        // without any UTF-8 validity check.
        Object remove = this.list.remove(i);
        modCount++;
        if (remove instanceof String) {
            return (String) remove;
        }
        if (remove instanceof ByteString) {
            try {
                return ((ByteString) remove).toStringUtf8();
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("UTF-8 not supported?", e);
            }
        }
        byte[] bytes = (byte[]) remove;
        byte[] emptyBytes = Internal.EMPTY_BYTE_ARRAY;
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 not supported?", e);
        }
    }

    @Override
    public final Object set(int i, Object obj) {
        String str = (String) obj;
        // The new value is always stored as a String, while the old element is returned decoded
        // from whatever form it had.
        Object obj2 = this.list.set(i, str);
        if (obj2 instanceof String) {
            return (String) obj2;
        }
        if (obj2 instanceof ByteString) {
            try {
                return ((ByteString) obj2).toStringUtf8();
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("UTF-8 not supported?", e);
            }
        }
        byte[] bytes = (byte[]) obj2;
        byte[] emptyBytes = Internal.EMPTY_BYTE_ARRAY;
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 not supported?", e);
        }
    }

    @Override
    public final int size() {
        return this.list.size();
    }

    @Override
    public final ByteString getByteString(int i) {
        Object obj = this.list.get(i);
        ByteString byteString;
        if (obj instanceof ByteString) {
            byteString = (ByteString) obj;
        } else if (obj instanceof String) {
            try {
                byteString = new LiteralByteString(((String) obj).getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("UTF-8 not supported?", e);
            }
        } else {
            // The raw bytes are copied before wrapping, so later changes to the original array
            // cannot alter the stored ByteString.
            byte[] bytes = (byte[]) obj;
            int length = bytes.length;
            byte[] copy = new byte[length];
            System.arraycopy(bytes, 0, copy, 0, length);
            byteString = new LiteralByteString(copy);
        }
        // A stored ByteString is returned as is; a converted value replaces the stored element so
        // the next call skips the conversion.
        if (byteString != obj) {
            this.list.set(i, byteString);
        }
        return byteString;
    }
}
