/*
 * Predicate with two modes chosen by kind: 0 tests membership in a target collection, and any
 * other kind tests whether the target class is assignable from the tested class.
 */
package com.walletconnect;

import java.util.Collection;
import java.util.function.Predicate;

public final class PredicateFilter implements Predicate {
    public final int kind;
    public final Object target;

    public PredicateFilter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return ((Collection) this.target).contains(obj);
            default:
                return ((Class) this.target).isAssignableFrom((Class) obj);
        }
    }
}
