/*
 * Merges and freezes list fields read from a raw field offset through MemoryUtil.
 */
package com.walletconnect;

public final class RepeatedFieldMerger extends ListFieldMerger {
    @Override // com.walletconnect.ListFieldMerger
    public final void makeImmutable(Object obj, long offset) {
        ((MutableFieldList) MemoryUtil.getObject(obj, offset)).makeImmutable();
    }

    @Override // com.walletconnect.ListFieldMerger
    public final void mergeList(long offset, Object obj, Object obj2) {
        MutableFieldList list = (MutableFieldList) MemoryUtil.getObject(obj, offset);
        MutableFieldList otherList = (MutableFieldList) MemoryUtil.getObject(obj2, offset);
        int size = list.size();
        int size2 = otherList.size();
        // When both lists are non-empty the target's list gains the other's elements, first copied
        // into a mutable list sized for both if the target's list is not modifiable.
        if (size > 0 && size2 > 0) {
            if (!list.isModifiable()) {
                list = list.mutableCopyWithCapacity(size2 + size);
            }
            list.addAll(otherList);
        }
        // A non-empty target keeps its own list; an empty one receives the other object's list
        // instance itself, so sizes 0 and 3 leave both objects sharing one list.
        if (size > 0) {
            otherList = list;
        }
        MemoryUtil.putObject(offset, obj, otherList);
    }
}
