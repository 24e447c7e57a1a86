/*
 * An ArrayList of TypeArgumentMarker whose contains, indexOf, lastIndexOf and remove(Object)
 * answer "not found" (false or -1) for any argument that is not a TypeArgumentMarker, and delegate
 * to ArrayList otherwise; size simply delegates.
 */
package com.walletconnect;

import java.util.ArrayList;

public final class FilteredTypedList extends ArrayList<TypeArgumentMarker> implements TypeMarker {
    public FilteredTypedList(int i) {
        super(i);
    }

    @Override // java.util.ArrayList, java.util.AbstractCollection, java.util.Collection, java.util.List
    public final boolean contains(Object obj) {
        // null fails instanceof, so contains(null) is false even if a null element was added.
        if (!(obj instanceof TypeArgumentMarker)) {
            return false;
        }
        return super.contains((TypeArgumentMarker) obj);
    }

    @Override // java.util.ArrayList, java.util.List
    public final int indexOf(Object obj) {
        if (!(obj instanceof TypeArgumentMarker)) {
            return -1;
        }
        return super.indexOf((TypeArgumentMarker) obj);
    }

    @Override // java.util.ArrayList, java.util.List
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof TypeArgumentMarker)) {
            return -1;
        }
        return super.lastIndexOf((TypeArgumentMarker) obj);
    }

    @Override // java.util.ArrayList, java.util.AbstractCollection, java.util.Collection, java.util.List
    public final boolean remove(Object obj) {
        // A non-marker argument leaves the list unchanged; remove(int) by index is a separate
        // overload and is not filtered.
        if (!(obj instanceof TypeArgumentMarker)) {
            return false;
        }
        return super.remove((TypeArgumentMarker) obj);
    }

    @Override // java.util.ArrayList, java.util.AbstractCollection, java.util.Collection, java.util.List
    public final int size() {
        return super.size();
    }
}
