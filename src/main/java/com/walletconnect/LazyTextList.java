/*
 * A list of strings whose elements may also be stored as ByteBlock or raw UTF-8 byte arrays, which
 * are decoded only when read. get converts a stored byte form to a String and writes the string
 * back in place only when the bytes are valid UTF-8, so later reads skip decoding. Each method
 * that adds or removes elements first calls ensureMutable and then bumps modCount. The Object
 * constructor builds a frozen empty instance.
 */
package com.walletconnect;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyTextList extends GuardedList implements RandomAccess, LazyTextCollection {
    /**
     * Backing storage: elements are String, ByteBlock or byte[], and the read and removal paths
     * branch on exactly these three.
     */
    public final List list;

    static {
        new LazyTextList((Object) null);
    }

    public LazyTextList() {
        this(10);
    }

    @Override
    public final void addByteString(ByteBlock byteBlock) {
        // Stores the bytes undecoded; get converts them on first read.
        ensureMutable();
        this.list.add(byteBlock);
        this.modCount++;
    }

    @Override
    public final void add(int i, Object obj) {
        String str = (String) obj;
        ensureMutable();
        this.list.add(i, str);
        this.modCount++;
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        ensureMutable();
        // Copying another lazy list through its raw unmodifiable view keeps its byte elements as
        // bytes instead of decoding each one through get.
        if (collection instanceof LazyTextCollection) {
            collection = ((LazyTextCollection) collection).asUnmodifiableList();
        }
        boolean addAll = this.list.addAll(i, collection);
        // modCount rises even when the collection was empty and nothing was added.
        this.modCount++;
        return addAll;
    }

    @Override
    public final boolean addAll(Collection collection) {
        // Appends at the current end by delegating to the indexed overload.
        return addAll(size(), collection);
    }

    @Override
    public final void clear() {
        ensureMutable();
        this.list.clear();
        this.modCount++;
    }

    @Override
    public final LazyTextCollection getUnmodifiableView() {
        // A mutable list is wrapped so callers cannot change it, and a frozen one is returned as
        // is.
        if (isMutable) {
            return new UnmodifiableTextList(this);
        }
        return this;
    }

    @Override
    public final List asUnmodifiableList() {
        return Collections.unmodifiableList(this.list);
    }

    @Override
    public final String get(int i) {
        String str;
        List list2 = this.list;
        Object obj = list2.get(i);
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof ByteBlock) {
            ByteBlock byteBlock = (ByteBlock) obj;
            Charset charset = TextEncoding.UTF_8;
            // An empty block maps straight to the empty string without decoding.
            if (byteBlock.size() == 0) {
                str = "";
            } else {
                str = byteBlock.toString(charset);
            }
            // Cache the decoded form only when the bytes are valid UTF-8
            if (byteBlock.isValidUtf8()) {
                list2.set(i, str);
            }
            return str;
        }
        // Any element that is neither a String nor a ByteBlock is taken to be a UTF-8 byte array.
        byte[] bArr = (byte[]) obj;
        String str2 = new String(bArr, TextEncoding.UTF_8);
        Utf8Processor processor = Utf8Support.processor;
        int length = bArr.length;
        processor.getClass();
        // Invalid bytes are still returned decoded, but the raw array stays in the list, so each
        // later read decodes them again.
        if (Utf8Validator.isValid(bArr, 0, length)) {
            list2.set(i, str2);
        }
        return str2;
    }

    @Override
    public final CopyableList subList(int i) {
        // The requested capacity must be at least the current size. For example, with 3 elements a
        // request of 2 throws, while 5 gives a mutable copy sized for 5.
        if (i < size()) {
            throw new IllegalArgumentException();
        }
        ArrayList arrayList = new ArrayList(i);
        arrayList.addAll(this.list);
        return new LazyTextList(arrayList);
    }

    public LazyTextList(int i) {
        this((ArrayList) new ArrayList(i));
    }

    @Override
    public final Object remove(int i) {
        String str;
        ensureMutable();
        Object remove = this.list.remove(i);
        this.modCount++;
        // Removed byte elements are decoded for the caller, and nothing is cached because the slot
        // is gone.
        if (remove instanceof String) {
            return (String) remove;
        }
        if (remove instanceof ByteBlock) {
            ByteBlock byteBlock = (ByteBlock) remove;
            Charset charset = TextEncoding.UTF_8;
            if (byteBlock.size() == 0) {
                str = "";
            } else {
                str = byteBlock.toString(charset);
            }
            return str;
        }
        return new String((byte[]) remove, TextEncoding.UTF_8);
    }

    @Override
    public final Object set(int i, Object obj) {
        String str;
        String str2 = (String) obj;
        ensureMutable();
        // The new value always goes in as a String, and the old value is decoded before it is
        // returned.
        Object obj2 = this.list.set(i, str2);
        if (obj2 instanceof String) {
            return (String) obj2;
        }
        if (obj2 instanceof ByteBlock) {
            ByteBlock byteBlock = (ByteBlock) obj2;
            Charset charset = TextEncoding.UTF_8;
            if (byteBlock.size() == 0) {
                str = "";
            } else {
                str = byteBlock.toString(charset);
            }
            return str;
        }
        return new String((byte[]) obj2, TextEncoding.UTF_8);
    }

    @Override
    public final int size() {
        return this.list.size();
    }

    /**
     * Uses the given list directly as backing storage, without copying it.
     */
    public LazyTextList(ArrayList arrayList) {
        super(true);
        this.list = arrayList;
    }

    @Override
    public final Object getRaw(int i) {
        return this.list.get(i);
    }

    public LazyTextList(Object obj) {
        // Backed by an immutable empty list, so this instance holds no elements and cannot take
        // any.
        super(false);
        this.list = Collections.emptyList();
    }
}
