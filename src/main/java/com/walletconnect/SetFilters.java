/*
 * Builds allow and deny filters over string sets and tests values against them. The first set or
 * collection acts as the allow list and the second as the deny list, and an allowed value matches
 * even when it is also denied.
 */
package com.walletconnect;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public final class SetFilters {
    public static SetFilter create(Set<String> set, Set<String> set2) {
        // With no deny set and no allowed values, a filter could never match, so null is returned
        // instead.
        if (set2 == null && (set == null || set.isEmpty())) {
            return null;
        }
        return new SetFilter(set, set2);
    }

    /**
     * Cases: both null gives false; only allows gives membership; only denies gives
     * non-membership; with both, for allow {a} and deny {a,b}, "a" gives true, "b" gives false and
     * "c" gives true.
     */
    public static boolean matchesFilter(Object obj, Collection<String> collection, Collection<String> collection2) {
        if (collection == null && collection2 == null) {
            return false;
        }
        if (collection2 == null) {
            return collection.contains(obj);
        }
        if (collection == null) {
            return !collection2.contains(obj);
        }
        return !collection2.contains(obj) || collection.contains(obj);
    }

    public static final class SetFilter implements Serializable {
        public final Set<String> included;
        public final Set<String> excluded;

        public SetFilter(Set<String> set, Set<String> set2) {
            this.included = set == null ? Collections.emptySet() : set;
            this.excluded = set2;
        }

        public final boolean matches(Object obj) {
            // A null deny set reduces this to membership in the allow set, which is never null.
            return (this.excluded != null && !this.excluded.contains(obj)) || this.included.contains(obj);
        }
    }
}
