/*
 * Handles repeated-field lists stored in message objects at raw field offsets, read and written
 * through UnsafeAccess. makeImmutable swaps a field's list for a read-only form. mergeLists
 * appends another message's list at the same offset into this message's list, first replacing the
 * target with a mutable list that has room for both when needed.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoListFieldSchema extends ListFieldAccess {
    /**
     * Class of the wrapper Collections.unmodifiableList returns for a random-access list; lists of
     * this class or its subclasses are treated as already read-only.
     */
    public static final Class<?> unmodifiableListClass = Collections.unmodifiableList(Collections.emptyList()).getClass();

    @Override // com.walletconnect.ListFieldAccess
    public final void makeImmutable(Object message, long offset) {
        List list = (List) UnsafeAccess.getObject(message, offset);
        // Only the snapshot path and the unmodifiableList wrapper path store a new list; the other
        // paths return before the write below.
        if (list instanceof ChainableList) {
            list = ((ChainableList) list).snapshot();
        } else {
            Class<?> cls = list.getClass();
            if (unmodifiableListClass.isAssignableFrom(cls)) {
                return;
            }
            if ((list instanceof NonBoxingList) && (list instanceof IndexedList)) {
                IndexedList indexedList = (IndexedList) list;
                if (indexedList.isFrozen()) {
                    indexedList.freeze();
                    return;
                }
                return;
            }
            list = Collections.unmodifiableList(list);
        }
        UnsafeAccess.putObject(offset, message, list);
    }

    @Override // com.walletconnect.ListFieldAccess
    public final void mergeLists(long offset, Object message, Object other) {
        List list = (List) UnsafeAccess.getObject(other, offset);
        int size = list.size();
        List list2 = (List) UnsafeAccess.getObject(message, offset);
        // An empty target is replaced by a fresh list of matching kind, sized to the source.
        if (list2.isEmpty()) {
            if (list2 instanceof ChainableList) {
                list2 = new StringArrayList(size);
            } else if ((list2 instanceof NonBoxingList) && (list2 instanceof IndexedList)) {
                list2 = ((IndexedList) list2).copyFrom(size);
            } else {
                list2 = new ArrayList(size);
            }
            UnsafeAccess.putObject(offset, message, list2);
        } else if (unmodifiableListClass.isAssignableFrom(list2.getClass())) {
            List arrayList = new ArrayList(list2.size() + size);
            arrayList.addAll(list2);
            UnsafeAccess.putObject(offset, message, arrayList);
            list2 = arrayList;
        } else if (list2 instanceof ListWrapper) {
            StringArrayList stringArrayList = new StringArrayList(list2.size() + size);
            ListWrapper listWrapper = (ListWrapper) list2;
            stringArrayList.addAll(stringArrayList.size(), listWrapper);
            list2 = stringArrayList;
            UnsafeAccess.putObject(offset, message, list2);
        } else if ((list2 instanceof NonBoxingList) && (list2 instanceof IndexedList)) {
            IndexedList indexedList = (IndexedList) list2;
            if (!indexedList.isFrozen()) {
                list2 = indexedList.copyFrom(list2.size() + size);
                UnsafeAccess.putObject(offset, message, list2);
            }
        }
        // Sizes are taken after any replacement. Example: target [x] and source [a] store [x, a],
        // while an empty target with source [a, b] ends with the source list object itself stored
        // in the field.
        int size2 = list2.size();
        int size3 = list.size();
        if (size2 > 0 && size3 > 0) {
            list2.addAll(list);
        }
        if (size2 > 0) {
            list = list2;
        }
        UnsafeAccess.putObject(offset, message, list);
    }
}
