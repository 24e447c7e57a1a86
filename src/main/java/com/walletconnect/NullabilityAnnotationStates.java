/*
 * Looks up an annotation state for a qualified name in a map from names to states. A lookup keeps
 * each entry whose key equals the queried name or equals that name's parent. It then returns the
 * value of the candidate whose FqNameUtils.tail string relative to the query is shortest, or null
 * when nothing matches. The resolver is wrapped by LockedStorage.cachedFunction and exposed as
 * annotationStates, and callers invoke that instead of reading the map directly.
 */
package com.walletconnect;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NullabilityAnnotationStates<T> implements AnnotationStates<T> {
    /**
     * The given map is only cast, not copied, so the resolver reads the caller's map on each
     * lookup.
     */
    public final Map<FqName, T> values;
    public final LockedStorage.CachedFunction annotationStates;

    public NullabilityAnnotationStates(Map<FqName, ? extends T> map) {
        this.values = (Map<FqName, T>) map;
        // Picks the value of the closest matching entry: the name itself or its parent package
        class StateKeyResolver extends Lambda implements Function1 {
            public StateKeyResolver() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                Object t;
                FqName fqName2 = (FqName) obj;
                Intrinsics.checkNotNullParameter(fqName2, "it");
                Map<FqName, T> map2 = NullabilityAnnotationStates.this.values;
                Intrinsics.checkNotNullParameter(map2, "values");
                Map map3 = (Map) new LinkedHashMap();
                Iterator it = map2.entrySet().iterator();
                while (true) {
                    boolean z = false;
                    // Because t is reset on each pass, t is null when the loop ends, and that null
                    // is the result returned when nothing matches.
                    t = null;
                    if (!it.hasNext()) {
                        break;
                    }
                    Map.Entry next = (Map.Entry) it.next();
                    FqName fqName3 = (FqName) next.getKey();
                    if (Intrinsics.areEqual(fqName2, fqName3)) {
                        z = true;
                    } else {
                        Intrinsics.checkNotNullParameter(fqName3, "packageName");
                        // A root name has no parent, so only an exact key can match it.
                        if (fqName2.isRoot()) {
                            t = null;
                        } else {
                            t = fqName2.parent();
                        }
                        if (Intrinsics.areEqual(t, fqName3)) {
                            z = true;
                        }
                    }
                    if (z) {
                        map3.put(next.getKey(), next.getValue());
                    }
                }
                // Drops an empty candidate map so that a miss skips the selection step and returns
                // null.
                if (!(!map3.isEmpty())) {
                    map3 = null;
                }
                if (map3 != null) {
                    Iterator it2 = map3.entrySet().iterator();
                    Map.Entry entry = null;
                    if (!!it2.hasNext()) {
                        entry = (Map.Entry) it2.next();
                        if (it2.hasNext()) {
                            int length = FqNameUtils.tail((FqName) entry.getKey(), fqName2).asString().length();
                            do {
                                Map.Entry next2 = (Map.Entry) it2.next();
                                int length2 = FqNameUtils.tail((FqName) next2.getKey(), fqName2).asString().length();
                                // The strict comparison keeps the earlier entry when tail lengths
                                // are equal, so ties go to the first match in the map's iteration
                                // order.
                                if (length > length2) {
                                    entry = next2;
                                    length = length2;
                                }
                            } while (it2.hasNext());
                        }
                    }
                    Map.Entry entry2 = (Map.Entry) entry;
                    if (entry2 != null) {
                        t = (Object) entry2.getValue();
                    }
                }
                return t;
            }
        }
        // The string only labels the storage; the resolver reaches the map through this instance's
        // values field.
        this.annotationStates = new LockedStorage("Java nullability annotation states").cachedFunction(new StateKeyResolver());
    }
}
