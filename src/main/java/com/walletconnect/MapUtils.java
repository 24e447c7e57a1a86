/*
 * Two helpers over ObjectMap: one returns normally only when the first map is empty, and the other
 * merges a second map into the first.
 */
package com.walletconnect;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public final class MapUtils {
    public static final void rejectNonEmptyMerge(Object o, Object o1) {
        ObjectMap map1 = (ObjectMap) o;
        EmptyMarker2 source = (EmptyMarker2) o1;
        if (!map1.isEmpty()) {
            Iterator iterator = map1.entrySet().iterator();
            if (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                entry.getKey();
                entry.getValue();
                throw null;
            }
        }
    }

    public static final ObjectMap mergeMaps(Object o, Object o1) {
        ObjectMap map = (ObjectMap) o;
        AbstractMap otherMap = (ObjectMap) o1;
        if (!otherMap.isEmpty()) {
            // When the map's isMutable is false, the merge works on map.mutableCopy(). An empty
            // second map returns the first map itself without that step.
            if (!map.isMutable) {
                map = map.mutableCopy();
            }
            map.ensureMutable();
            if (!otherMap.isEmpty()) {
                map.putAll(otherMap);
            }
        }
        return map;
    }
}
